/*
 * Session message holding ids, an auth token, a timestamp, a device id, an email, a locale and
 * optional extra data, read and written field by field in one fixed order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.IntEq;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SessionInfoMessage extends BaseAction {

	public String sessionId;
	public String userId;
	public String authToken;
	public long timestamp;
	
	public String deviceId;
	public String email;
	
	public String locale;
	
	public String extraData;	
	
	
	@Override
	public Integer getId() {
		return IntEq.SESSION_INFO_MESSAGE;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		sessionId = in.readUTF();
		userId = in.readUTF();
		authToken = in.readUTF();
		timestamp = in.readLong();
		deviceId = in.readUTF(); 
		email = in.readUTF();
		// An empty email on the wire becomes null, and writeTo turns null back into an empty
		// string, so both round-trip as null.
		if ("".equals(email)) {
			email = null;
		}
		locale = in.readUTF();
		// extraData is on the wire only when the origin's version is at least V3_4_78; for older
		// peers the field is left unchanged.
		if (getOrigin().getVersion().isAtLeast(Version.V3_4_78)) {
			extraData = in.readUTF();
		} 
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_0;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(sessionId);
		out.writeUTF(userId);
		out.writeUTF(authToken);
		out.writeLong(timestamp);
		out.writeUTF(deviceId);
		out.writeUTF(email == null ? "" : email);
		out.writeUTF(locale);
		if (getOrigin().getVersion().isAtLeast(Version.V3_4_78)) {
			out.writeUTF(extraData);
		} 
	}
}
