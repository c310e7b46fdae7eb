/*
 * Message with id SharedKeys.cy and header V3_4_81 that carries no body: reading and writing leave
 * both streams untouched.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NoPayloadMessage3 extends AbstractProgressTracker {

	@Override
	public Integer getId() {
		return SharedKeys.cy;
	}

	@Override
	public void readFrom(DataInputStream in) {
	}

	@Override
	public void writeTo(DataOutputStream out) {
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_81;
	}

}
