/*
 * Action with a fixed id and header version and no payload: neither constructor keeps state, so
 * readFrom and writeTo read and write zero bytes.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

public class DefaultAction extends BaseAction {
	
	public DefaultAction() {
	}

	public DefaultAction(Map map) {
	}

	@Override
	public final Integer getId() {
		return Ids.DEFAULT_ACTION_ID;
	}

	@Override
	public void readFrom(DataInputStream in) {
	}

	@Override
	public void writeTo(DataOutputStream out) {
	}

	@Override
	public Version getHeader() {
		return Version.V3_1_0;
	}
	
}
