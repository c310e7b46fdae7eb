/*
 * Carries a prefix and a destination string as one action with id Constants.DESTINATION_REQUEST
 * and header version 3.2.0. It can be built empty, from two strings, or from a map keyed by
 * KEY_PREFIX and KEY_DEST, and it is sent on a data stream as two UTF strings.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Message requesting destination for a prefix.
 *
 */
public class DestinationRequest extends BaseAction {
	public static final String KEY_PREFIX = "prefix";
	public static final String KEY_DEST = "dest";

	public String prefix;
	public String dest;

	public DestinationRequest() {
		super();
	}

	public DestinationRequest(String prefix, String dest) {
		this.prefix = prefix;
		this.dest = dest;
	}

	/**
	 * A null map leaves both fields null, and so does a missing key; a value that is not a String
	 * fails the cast.
	 */
	public DestinationRequest(Map m) {
		if (m != null) {
			this.prefix = (String) m.get(KEY_PREFIX);
			this.dest = (String) m.get(KEY_DEST);
		}
	}

	@Override
	public final Integer getId() {
		return Constants.DESTINATION_REQUEST;
	}

	/**
	 * Reads the prefix and then the destination, matching the order writeTo uses.
	 */
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		this.prefix = in.readUTF();
		this.dest = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// writeUTF throws NullPointerException on null, so both fields must be set before writing.
		out.writeUTF(prefix);
		out.writeUTF(dest);
	}

	@Override
	public Version getHeader() {
		return Version.V3_2_0;
	}
}
