package calsalio.quadbikespro.wrap;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

import com.solsalor.shared.Item2;

/**
 * A numeric code paired with text, serialized as the code, a byte length, then UTF-8 bytes.
 */
public class CodedString implements Item2 {

	public static final CodedString EMPTY = new FixedCodedString(
			0, "");
	private Integer code;
	private String text;

	public CodedString() {
	}

	// the index replaces the second lowest byte of the base code
	public CodedString(Integer baseCode, Integer index, String text) {
		// Example: base 0x12345678 with index 3 gives 0x12340378; index values over 255 spill into
		// higher bytes through the OR.
		this.code = baseCode.intValue() & 0xffff00ff | index.intValue() << 8;
		this.text = text;
	}

	public CodedString(Integer code, String text) {
		this.code = code;
		// Null text is stored as an empty string, so writeTo does not meet null text from this
		// constructor.
		this.text = text == null ? "" : text;
	}

	public Integer getId() {
		return code;
	}

	public void readFrom(DataInputStream in) throws IOException {
		code = Integer.valueOf(in.readInt());
		int textSize = in.readInt();
		byte textBytes[] = readBytes(in, textSize);
		text = new String(textBytes, "UTF-8");
	}

	private static byte[] readBytes(DataInputStream in, int size) throws IOException {
		if (size < 0)
			throw new IOException("Invalid text size: " + size);
		// Reads in chunks of at most 8192 bytes so a large claimed size is not allocated all at
		// once; a short stream fails in readFully.
		byte chunk[] = new byte[Math.min(size, 8192)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
		int remaining = size;
		while (remaining > 0) {
			int count = Math.min(remaining, chunk.length);
			in.readFully(chunk, 0, count);
			buffer.write(chunk, 0, count);
			remaining -= count;
		}
		return buffer.toByteArray();
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(code.intValue());
		// The length is written in bytes, not characters; for non-ASCII text the two differ.
		byte textBytes[] = text.getBytes("UTF-8");
		out.writeInt(textBytes.length);
		out.write(textBytes);
	}

	public String getText() {
		return text;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CodedString other = (CodedString) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		return true;
	}

	public int hashCode() {
		int result = 1;
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		return result;
	}

	public String toString() {
		String content;
		// Text over 100 characters is cut to 100 and followed by its full length.
		if (text != null && text.length() > 100)
			content = (new StringBuilder(String.valueOf(
					text.substring(0, 100)))).append(
					"...'(").append(text.length()).append(" chars").append(")")
					.toString();
		else
			content = (new StringBuilder(String.valueOf(text))).append("'").toString();
		return (new StringBuilder(String.valueOf(getClass().getSimpleName())))
				.append("{").append("0x")
				.append((new Formatter()).format("%1$08X", new Object[] { code }))
				.append("}='").append(content).toString();
	}
}
