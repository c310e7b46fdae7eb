package calsalio.quadbikespro.wrap;

import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represents a message that consists of an integer code and a text that provides more details about
 * the message.
 */
public class CodedMessage extends AbstractTaskBase {

	private int code;

	private String text;

	/**
	 * Defaults to code 0 and empty text, so writeTo never meets a null text unless setText is
	 * given one.
	 */
	public CodedMessage() {
		this(0, "");
	}

	public CodedMessage(final int code, final String text) {
		this.code = code;
		this.text = text;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer getId() {
		return MessageTypes.CODED_MESSAGE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readFrom(final DataInputStream dis) throws IOException {
		// Fields are read in the same order writeTo writes them: the int code first, then the
		// modified UTF-8 text.
		this.code = dis.readInt();
		this.text = dis.readUTF();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeTo(final DataOutputStream dos) throws IOException {
		dos.writeInt(this.code);
		// writeUTF throws for a null text and for text whose encoded form is longer than 65535
		// bytes.
		dos.writeUTF(this.text);
	}

	/**
	 * Sets the description of this message.
	 * 
	 * @param text
	 *          the description for this message
	 */
	public void setText(final String text) {
		this.text = text;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Version getHeader() {
		return Version.V3_4_85;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

}
