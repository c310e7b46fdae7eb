/*
 * Message carrying a push service id, a registration id and a retry count, serialized after the
 * fields of ConsumerDataWrapper.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.IntEq;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PushRegistrationMessage extends ConsumerDataWrapper  {

	public static final String PUSH_SERVICE_ID_KEY = "pushServiceId";

	public static final String PUSH_REGISTRATION_ID_KEY = "pushRegistrationId";

	public String serviceId;
	public String registrationId;
	public int retryCount;

	@Override
	public Integer getId() {
		return IntEq.PUSH_REGISTRATION_MESSAGE;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// The parent's fields come first on the wire, so readFrom and writeTo both call super
		// before handling their own fields, in the same order.
		super.readFrom(in);
		serviceId = in.readUTF();
		registrationId = in.readUTF();
		retryCount = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		out.writeUTF(serviceId);
		out.writeUTF(registrationId);
		out.writeInt(retryCount);
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_9;
	}

}
