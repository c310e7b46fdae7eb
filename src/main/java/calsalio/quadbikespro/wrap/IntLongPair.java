/*
 * Serializable pair of an Integer code and a Long timestamp, written as an int followed by a long,
 * with equality and hashing over both fields. One constructor packs an error code into the second
 * byte of a packet code.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntLongPair implements Item2 {
	/**
	 * EMPTY is an UnsupportedReadPacket, and equals requires identical classes, so it never equals
	 * a plain IntLongPair with the same values.
	 */
	public static final IntLongPair EMPTY = new UnsupportedReadPacket(0, 0l);
	
	private Integer code;
	private Long timestamp;	
	
	public IntLongPair() {
	}
	
	public IntLongPair(Integer packetCode, Integer errorCode, Long timeStamp) {
		// Clear bits 8-15, then put the error code there
		this.code = (Integer) ((packetCode & ~0xff00) | ((errorCode << 8)));
		this.timestamp = timeStamp;
	}
	
	public IntLongPair(Integer code, Long timestamp) {
		this.code = code;
		this.timestamp = timestamp;
	}

	@Override
	public Integer getId() {
		return code;
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// Field order must match writeTo: the int code first, then the long timestamp.
		code = in.readInt();
		timestamp = in.readLong();
	}
	
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(code);
		out.writeLong(timestamp);
	}

	public Long getTimestamp() {
		return timestamp;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IntLongPair other = (IntLongPair) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		if (timestamp == null) {
			if (other.timestamp != null)
				return false;
		} else if (!timestamp.equals(other.timestamp))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		result = prime * result
				+ ((timestamp == null) ? 0 : timestamp.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + code + "}='" + timestamp + "'";
	}
	
}
