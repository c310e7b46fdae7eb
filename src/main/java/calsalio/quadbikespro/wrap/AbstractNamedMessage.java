package calsalio.quadbikespro.wrap;

import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Named message: the name, then the properties, then the subclass extra fields, in that fixed
 * order.
 */
abstract class AbstractNamedMessage extends AbstractProgressTracker {

	public String name;
	public final TranscodableHashMap properties = new TranscodableHashMap();

	/**
	 * Final so that subclasses change only the extra part, not the shared order.
	 */
	public final void readFrom(DataInputStream in) throws IOException {
		name = in.readUTF();
		properties.readFrom(in);
		readExtra(in);
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(name);
		properties.writeTo(out);
		writeExtra(out);
	}

	protected abstract void readExtra(DataInputStream datainputstream)
			throws IOException;

	protected abstract void writeExtra(DataOutputStream dataoutputstream)
			throws IOException;
}
