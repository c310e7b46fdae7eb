package calsalio.quadbikespro.wrap;

import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The network check that NetworkStatusWrapper sends; it carries no fields. Enabled, it goes to the
 * service on its own with a GET.
 */
public class NetworkCheck extends AbstractProgressTracker {

	@Override
	public Integer getId() {
		return MessageTypes.NETWORK_CHECK;
	}

	@Override
	public void readFrom(DataInputStream in) {
	}

	@Override
	public void writeTo(DataOutputStream out) {
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}
}
