/*
 * A versioned message that carries one int, written to and read from the stream as four big-endian
 * bytes.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.MessageIds;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class IntMessage extends AbstractProgressTracker {

	public int value;

	public IntMessage() {
	}

	public IntMessage(int value) {
		this.value = value;
	}

	/**
	 * The map is not read, so value stays 0.
	 */
	public IntMessage(Map map) {
	}

	public final Integer getId() {
		return MessageIds.INT_MESSAGE;
	}

	/**
	 * Must read exactly what writeTo writes, which is one int.
	 */
	public void readFrom(DataInputStream in) throws IOException {
		this.value = in.readInt();
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(this.value);
	}

	public Version getHeader() {
		return Version.V3_4_5;
	}
}
