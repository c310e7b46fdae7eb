/*
 * Message with no payload: reading and writing touch no bytes, so only its id Ids.EMPTY_MESSAGE
 * and its V3_0_0 header identify it.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class EmptyMessage extends BaseAction {

	@Override
	public Integer getId() {
		return Ids.EMPTY_MESSAGE;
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
