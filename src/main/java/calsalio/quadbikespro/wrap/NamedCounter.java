/*
 * Name and count pair that can be filled from a config record, a stream or a string map, and
 * written back to a stream or a map. The map form uses keys "a" and "b" and stores the count as a
 * decimal string, so toMap output round-trips through fromMap.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NamedCounter extends AbstractProgressTracker implements MapSerializable, ConfigLoadable {

	private static final String KEY_NAME = "a";
	private static final String KEY_COUNT = "b";
	
	public String name;
	public int count;

	@Override
	public Integer getId() {
		return Ids.NAMED_COUNTER_ID;
	}

    @Override
	public void loadFromConfig(RecordStore item) {
		name = item.getLog(Ids.NAME_FIELD_ID).getText();
		count = item.getFirstQueue(Ids.COUNT_FIELD_ID).getValue();
	}

    @Override
	public void readFrom(DataInputStream in) throws IOException {
		// Order matches writeTo: UTF name, then int count.
		name = in.readUTF();
		count = in.readInt();
	}

    @Override
	public void writeTo(DataOutputStream out) throws IOException {
		// name must be non-null; writeUTF throws otherwise.
		out.writeUTF(name);
		out.writeInt(count);
	}
	
	@Override
	public Version getHeader() {
		return Version.V3_4_75;
	}
	
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void fromMap(Map map) {
		name = extractString(map.get(KEY_NAME));
		// Throws NumberFormatException if the stored text is not a decimal integer, e.g. "12a".
		count = Integer.valueOf(extractString(map.get(KEY_COUNT)));
	}

	@Override
	public Map toMap() {
		final Map map = new HashMap(2);
		map.put(KEY_NAME, name);
		map.put(KEY_COUNT, String.valueOf(count));
		return map;
	}
	
}
