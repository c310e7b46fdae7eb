package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.ResourceIds;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Wire message carrying a session id and a set of tag strings; readFrom and writeTo must keep the
 * same field order.
 */
public class SessionTagsMessage extends AbstractProgressTracker
		implements ConfigLoadable {

	public int sessionId;
	public Set tags;

	@Override
	public Integer getId() {
		return ResourceIds.SESSION_TAGS_MESSAGE;
	}

	@Override
	public void loadFromConfig(RecordStore config) {
		// The key is stored with TypedId.INVALID as its default, so an absent key yields an
		// invalid id.
		sessionId = config.put(
				ResourceIds.SESSION_ID_KEY,
				TypedId.INVALID).getValue();
		// fall back to the secondary key when the primary one holds no valid id
		if (sessionId <= 0) {
			sessionId = config
					.put(ResourceIds.FALLBACK_SESSION_ID_KEY,
							TypedId.INVALID).getValue();
		}
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		sessionId = in.readInt();
		// A fresh set is built on every read, so earlier tags never carry over.
		tags = new HashSet();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			String tag = in.readUTF();
			tags.add(tag);
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(sessionId);
		// A null tag set is written as size 0, and reading it back gives an empty set, not null.
		int size = tags == null ? 0 : tags.size();
		out.writeInt(size);
		if (size > 0) {
			// Every element is cast to String; any other element type fails with
			// ClassCastException.
			for (Iterator iterator = tags.iterator(); iterator.hasNext(); out
					.writeUTF((String) iterator.next()))
				;
		}
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_3;
	}
}
