package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A record that Flow.registerModules binds to the purchase query handler, which sends it to the
 * server; nothing in the program reads a field of it, so it carries none.
 */
public class VersionedRecord extends AbstractProgressTracker {

	@Override
	public Integer getId() {
		return Constants.TYPE_VERSIONED_RECORD;
	}

	@Override
	public void readFrom(DataInputStream in) {
		// nothing to read
	}

	@Override
	public void writeTo(DataOutputStream out) {
		// nothing to write
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}
}
