/*
 * Message carrying one Boolean under Ids.BOOLEAN_FLAG_MESSAGE, whose value crosses the stream only
 * when the origin's version is at least V3_1_0.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BooleanFlagMessage extends BaseAction {

	public Boolean value;
	
	public BooleanFlagMessage () {
		this.value = false;
	}

	public BooleanFlagMessage (Boolean value) {
		this.value = value;
	}

	@Override
	public final Integer getId () {
		return Ids.BOOLEAN_FLAG_MESSAGE;
	}

	@Override
	public void readFrom (DataInputStream in) throws IOException {
		// For older origins no byte is read, so value keeps what the constructor set, false for
		// the no-argument form.
		if (getOrigin().getVersion().isAtLeast(Version.V3_1_0)) {
			this.value = in.readBoolean();			
		}
	}

	@Override
	public void writeTo (DataOutputStream out) throws IOException {
		if (getOrigin().getVersion().isAtLeast(Version.V3_1_0)) {
			// value must be non-null here, because writeBoolean takes a primitive and unboxing
			// null throws.
			out.writeBoolean(this.value);
		}
	}

	@Override
	public Version getHeader () {
		return Version.V3_0_0;
	}
}
