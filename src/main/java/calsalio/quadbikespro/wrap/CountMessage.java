/*
 * Message carrying one int count: writeTo emits it as a four-byte big-endian int and readFrom
 * reads the same four bytes back, so both must change together.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CountMessage extends AbstractProgressTracker {

	/**
	 * Public and mutable; whatever is set here is what writeTo sends.
	 */
	public int count;

	@Override
	public Integer getId() {
		return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.co;
	}

	@Override
	public void readFrom(DataInputStream dataInputStream) throws IOException {
		this.count = dataInputStream.readInt();
	}

	@Override
	public void writeTo(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeInt(this.count);
	}

	@Override
	public com.solsalor.shared.Version getHeader() {
		return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.K;
	}
}
