package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server to send the items and purchases of the billing cache again.
 */
public class RefreshRequest extends AbstractProgressTracker {

	public int refreshSeconds;

	public void setRefreshSeconds(int refreshSeconds) {
		this.refreshSeconds = refreshSeconds;
	}

	@Override
	public Integer getId() {
		return Constants.TYPE_REFRESH_REQUEST;
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		refreshSeconds = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(refreshSeconds);
	}
}
