/*
 * Serialises a map from string keys to inner maps of string pairs. The stream starts with the
 * outer entry count. Each entry then gives its pair count and, only when that count is above zero,
 * the outer key followed by the key and value strings of each pair.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NestedMapPayload extends BaseAction {
    public Map data;

    /**
     * A pair count of zero or less reads no key, matching writeNestedEntry, so such entries
     * disappear. Writing {a={}} and reading it back gives an empty map.
     */
    private static void readNestedEntry(DataInputStream dis, Map data) throws IOException {
        int pairs = dis.readInt();
        if (pairs > 0) {
            String key = dis.readUTF();
            Map map = new HashMap();
            for (int j = 0; j < pairs; j++) {
                readPair(dis, map);
            }
            data.put(key, map);
        }
    }

    private static void writePair(String key, String value, DataOutputStream dos) throws IOException {
        dos.writeUTF(key);
        dos.writeUTF(value);
    }

    private static void writeNestedEntry(String parentKey, Map pairs, DataOutputStream dos) throws IOException {
        int count = 0;
        if (pairs != null) {
            count = pairs.size();
        }
        dos.writeInt(count);
        if (count > 0) {
            dos.writeUTF(parentKey);
            // Values are cast to String, so a non-string value fails with a ClassCastException,
            // and writeUTF throws NullPointerException for a null key or value.
            for (String key : (Set<String>) pairs.keySet()) {
                writePair(key, (String) pairs.get(key), dos);
            }
        }
    }

    private static void readPair(DataInputStream dis, Map map) throws IOException {
        String key = dis.readUTF();
        map.put(key, dis.readUTF());
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Identifiers.NESTED_MAP_PAYLOAD;
    }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        // When the count is zero or less, data is not assigned: it stays null, or keeps the value
        // it had from an earlier read.
        int nestedEntries = dis.readInt();
        if (nestedEntries > 0) {
            this.data = new HashMap();
            for (int i = 0; i < nestedEntries; i++) {
                readNestedEntry(dis, this.data);
            }
        }
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        int count = 0;
        if (this.data != null) {
            count = this.data.size();
        }
        dos.writeInt(count);
        if (count > 0) {
            for (String key : (Set<String>) this.data.keySet()) {
                writeNestedEntry(key, (Map) this.data.get(key), dos);
            }
        }
    }

    @Override
    public Version getHeader() {
        return Version.V3_4_8;
    }
}
