/*
 * Extends consumer data with a set of sdk ids, an item type and a channel id, and moves them
 * between a binary stream, a string map and the record store. In both the stream and the map, the
 * sdk set travels as one comma-joined string built by joinSdks and split back by splitSdks.
 * onResult can replace the set from a result map's "billing" entry. setValue and getValue hold a
 * separate int.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SdkSelectionWrapper extends ConsumerDataWrapper implements ResultCallback {
	
	public static final String KEY_SDKS = "sdks";
	public static final String KEY_ITEM_TYPE = "itemType";

	private static final String SEPARATOR = ",";
	
	private int intValue;

	public Set sdks;
	public String itemType = "IN_APP";

	private int parseInt(String s) {
		// Text that StringUtil.isEmpty accepts gives 0; other non-numeric text makes
		// Integer.valueOf throw.
		if (StringUtil.isEmpty(s)) return 0;
		else return Integer.valueOf(s).intValue();
	}

	private String joinSdks(Set sdkIds) {
		String out = "";
		if(sdkIds != null) {
			// copy counts the entries still to append, so a separator follows every entry but the
			// last: {"a","b"} gives "a,b", and a null or empty set gives "".
			int copy = sdkIds.size();
			for(Iterator p=sdkIds.iterator(); p.hasNext();) {
				out += (String) p.next();
				copy--;
				if(copy > 0) out += SEPARATOR;
			}
		}
		return out;
	}
	
	private Set splitSdks(String in) {
		String[] sdknames;
		if (StringUtil.isEmpty(in)) {
			// An empty string becomes an immutable empty set, matching what joinSdks writes for no
			// entries.
			return Collections.emptySet();
		} else {
			sdknames = in.split(SEPARATOR);
		}
		// Duplicate names collapse, so "a,a" reads back as a single "a".
		Set sdks = new HashSet(sdknames.length);
		
		for (String sdk : sdknames) {
			sdks.add(sdk);
		}
		
		return sdks;
	}

	@Override
	public Integer getId() {
		return Ids.SDK_SELECTION;
	}
	
	@Override
	public void setValue(int param) {
		this.intValue = param;
	}

	@Override
	public void loadFromConfig(RecordStore store) {
		super.loadFromConfig(store);
		// A positive channelId already set is kept; zero or below falls back to the store's
		// CHANNEL_ID entry.
		if (channelId > 0) {
			// use explicitly defined value
		} else {
			// use configuration value
			channelId = store.put(Ids.CHANNEL_ID, TypedId.NONE).getValue();
		}
		consumerId = store.put(Ids.CONSUMER_ID, CodedString.EMPTY).getText();
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// The field order here must match writeTo exactly.
		super.readFrom(in);
		country = in.readUTF();
		language = in.readUTF();
		sdks = splitSdks(in.readUTF());
		itemType = in.readUTF();
		channelId = in.readInt();
	}
	
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		out.writeUTF(country);
		out.writeUTF(language);
		out.writeUTF(joinSdks(sdks));
		out.writeUTF(itemType);
		out.writeInt(channelId);
	}

	@Override
	public void onResult(Map results) {
		// A missing "billing" entry leaves the current set unchanged.
		Set sdks = (Set) results.get("billing");
		if (sdks != null) this.sdks = sdks;
	}

	@Override
	public Version getHeader() {
		return Version.V3_3_3;
	}

	@Override
	public void fromMap(Map values) {
		super.fromMap(values);
		sdks = splitSdks(extractString(values.get(KEY_SDKS)));
		itemType = extractString(values.get(KEY_ITEM_TYPE));
		// Reads back the decimal text that toMap writes with String.valueOf.
		channelId = parseInt(extractString(values.get("channelId")));
	}

	@Override
	public Map toMap() {
		Map values = super.toMap();
		values.put(KEY_SDKS, joinSdks(sdks));
		values.put(KEY_ITEM_TYPE, itemType);
		values.put("channelId", String.valueOf(channelId));
		return values;
	}

	@Override
	public int getValue() {
		return intValue;
	}

}
