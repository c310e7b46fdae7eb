/*
 * Action message carrying one URL string under URL_MESSAGE_ID, stamped with version 3.4.75.
 */
package calsalio.quadbikespro.wrap;

import static com.solsalor.shared.Constants.URL_MESSAGE_ID;

import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UrlMessage extends BaseAction {

	public String	url;

	public UrlMessage() {
	}

	@Override
	public Integer getId() {
		return URL_MESSAGE_ID;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		this.url = stream.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// writeUTF throws NullPointerException for an unset url and UTFDataFormatException when
		// its encoded form exceeds 65535 bytes.
		stream.writeUTF(this.url);
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_75;
	}

}
