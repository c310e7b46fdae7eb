/*
 * An action with no payload: readFrom and writeTo touch no stream bytes, so it carries nothing
 * beyond its NOOP_ACTION id and header version.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NoopAction extends BaseAction {

	@Override
	public Integer getId() {
		return MessageTypes.NOOP_ACTION;
	}

	@Override
	public void readFrom(final DataInputStream dis) {
		// no implementation needed
	}

	@Override
	public void writeTo(final DataOutputStream dos) {
		// no implementation needed
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_85;
	}

}
