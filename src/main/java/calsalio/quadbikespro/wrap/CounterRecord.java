/*
 * Record with five public fields, written and read field by field through Data streams. writeTo
 * emits int version, UTF name, UTF key, int count, UTF value, and readFrom reads them back in that
 * same order. Changing one method without the other corrupts every stored record.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CounterRecord extends AbstractProgressTracker {

	public int version;
	public String name;
	public String key;
	public Integer count;
	public String value;

	@Override
	public final Integer getId() {
		return Constants.TYPE_ID;
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		version = input.readInt();
		name = input.readUTF();
		key = input.readUTF();
		// The count is read as a plain int and boxed, so a record read back never has a null
		// count.
		count = Integer.valueOf(input.readInt());
		value = input.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeInt(version);
		output.writeUTF(name);
		output.writeUTF(key);
		output.writeInt(count.intValue());
		output.writeUTF(value);
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

}
