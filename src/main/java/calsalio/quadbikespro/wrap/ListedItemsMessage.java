/*
 * Carries a name, a count and a list of StringTriple items. It is filled either from a record
 * store or from a binary stream, and it is written back in the same field order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListedItemsMessage extends AbstractProgressTracker implements ConfigLoadable {
    public int count;
    public List items = new ArrayList(1);
    public String name;

    @Override
    public Integer getId() {
        return com.solsalor.shared.Identifiers.LISTED_ITEMS_MESSAGE;
    }

    @Override
    public void loadFromConfig(RecordStore cs) {
        // A COUNT of zero or less falls back to FALLBACK_COUNT, so a stored 0 with a fallback of 5
        // yields 5. A fallback that is also zero or less is kept as it is.
        this.count = cs.put(com.solsalor.shared.Identifiers.COUNT, TypedId.INVALID).getValue();
        if (this.count <= 0) {
            this.count = cs.put(com.solsalor.shared.Identifiers.FALLBACK_COUNT, TypedId.INVALID).getValue();
        }
        this.name = cs.put(com.solsalor.shared.Identifiers.NAME, CodedString.EMPTY).getText();
    }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        this.name = dis.readUTF();
        this.count = dis.readInt();
        int n = dis.readInt();
        for (int i = 0; i < n; i++) {
            StringTriple st = new StringTriple();
            st.readFrom(dis);
            this.items.add(st);
        }
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeUTF(this.name);
        dos.writeInt(this.count);
        dos.writeInt(this.items.size());
        for (StringTriple st : (List<StringTriple>) this.items) {
            st.writeTo(dos);
        }
    }

    @Override
    public Version getHeader() {
        return Version.V3_4_21;
    }
}
