/*
 * Payload carrying a set of strings. It is written as an int count followed by that many writeUTF
 * strings, and it is read back in the same order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class StringSetPayload extends AbstractProgressTracker {

    public Set strings;

    @Override
    public Integer getId() {
        return Ids.cd;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Reading always builds a new HashSet, so duplicate strings in the stream collapse and
        // their order is not kept.
        strings = new HashSet();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String s = in.readUTF();
            strings.add(s);
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // A null set is written as count 0, which reads back as an empty set rather than null.
        int n = strings == null ? 0 : strings.size();
        out.writeInt(n);
        if (n > 0) {
            for (Object o : strings) {
                out.writeUTF((String) o);
            }
        }
    }

    @Override
    public Version getHeader() {
        return Version.V3_4_3;
    }
}
