/*
 * A flow action with no payload: reading and writing transfer nothing, so its serialized form is
 * empty and the stream is left untouched.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NoDataFlow extends com.solsalor.shared.flow.BaseAction
{
	@Override
	public Integer getId()
	{
		return com.solsalor.shared.Keys.NO_DATA_FLOW;
	}

	@Override
	public void readFrom(final DataInputStream dataInputStream) {

	}

	@Override
	public void writeTo(final DataOutputStream dataOutputStream) {

	}

	@Override
	public com.solsalor.shared.Version getHeader() {
		return com.solsalor.shared.Version.V3_4_88;
	}
}
