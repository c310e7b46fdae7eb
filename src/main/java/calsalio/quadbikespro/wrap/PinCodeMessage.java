package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.ResourceIds;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Message carrying a single PIN code string.
 */
public class PinCodeMessage extends BaseAction {
	
	public String pinCode;

	public PinCodeMessage() {
	}
	
	public PinCodeMessage(Map map) {
		// A missing "pinCode" key leaves pinCode null.
		this.pinCode = (String) map.get("pinCode");
	}
	
	
	@Override
	public Integer getId() {
		return ResourceIds.PIN_CODE_MESSAGE;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		this.pinCode = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// writeUTF throws NullPointerException when pinCode is null.
		out.writeUTF(pinCode);
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

}
