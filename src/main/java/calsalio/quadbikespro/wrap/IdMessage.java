/*
 * Message carrying a single Integer id, serialised as one int under Ids.ID_MESSAGE.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class IdMessage extends BaseAction {

	public Integer id;

	public IdMessage() {
	}

	public IdMessage(int id) {
		this.id = id;
	}

	public IdMessage(Map properties) {
		// The map's "id" entry must be decimal text; a missing entry or non-numeric text makes
		// Integer.valueOf throw NumberFormatException.
		this.id = Integer.valueOf((String) properties.get("id"));
	}
		
	@Override
	public final Integer getId () {
		return Ids.ID_MESSAGE;
	}

	@Override
	public void readFrom (DataInputStream in) throws IOException {
		this.id = in.readInt();
	}

	@Override
	public void writeTo (DataOutputStream out) throws IOException {
		// The no-argument constructor leaves id null, so it must be set or read before writing.
		out.writeInt(this.id);
	}
	
	@Override
	public Version getHeader () {
		return Version.V3_0_0;
	}
}
