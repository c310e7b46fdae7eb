/*
 * Carries a map from String keys to TranscodableHashMap values over a data stream. The stream
 * holds an int count, then each key as modified UTF-8 followed by that value's own encoding.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TranscodableMapMessage extends com.solsalor.shared.flow.BaseAction {
    public Map entries;

    @Override
    public Integer getId() {
        return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.cC;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        int count = dataInputStream.readInt();
        // Negative counts are rejected before any map is built. A count of zero yields an empty
        // map, and a repeated key keeps only the last value read.
        if (count < 0) {
            throw new IOException("Invalid entry count: " + count);
        }
        entries = new HashMap();

        for (int i = 0; i < count; i++) {
            String key = dataInputStream.readUTF();
            TranscodableHashMap map = new TranscodableHashMap();
            map.readFrom(dataInputStream);
            entries.put(key, map);
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(entries.size());

        // Every key must be a String and every value a TranscodableHashMap, or the casts throw
        // ClassCastException. Entries are written in the map's iteration order.
        for (Object aEntrySet1 : entries.entrySet()) {
            Map.Entry entry = (Map.Entry) aEntrySet1;
            dataOutputStream.writeUTF((String) entry.getKey());
            ((TranscodableHashMap) entry.getValue()).writeTo(dataOutputStream);
        }
    }

    @Override
    public com.solsalor.shared.Version getHeader() {
        return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.S;
    }
}
