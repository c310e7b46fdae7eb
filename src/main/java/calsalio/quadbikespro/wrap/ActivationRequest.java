package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The server's request to activate by premium SMS: the number to send to and the command code
 * the text starts with. ActivationTask sends it.
 */
public class ActivationRequest extends BaseAction {
	public String dest;
	public String prefix;

	public ActivationRequest() {
	}

	@Override
	public Integer getId() {
		return Constants.TYPE_ACTIVATION_REQUEST;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		this.dest = in.readUTF();
		this.prefix = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(dest);
		out.writeUTF(prefix);
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}
}
