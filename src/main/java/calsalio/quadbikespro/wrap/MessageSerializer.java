/*
 * Encodes a set of Item2 objects as an int count followed by one record per item, and decodes the
 * same layout. Each record starts with an int id: if the registry maps the item's class to an id,
 * the item's own fields follow; otherwise the id names a registered item instance and nothing
 * follows. Both sides must use a ServiceHost that resolves ids the same way.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.ServiceHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class MessageSerializer {

    final ServiceHost registry;

    public MessageSerializer(ServiceHost registry) {
        this.registry = registry;
    }

    public Set deserialize(byte[] array) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        ByteArrayInputStream bis = new ByteArrayInputStream(array);

        DataInputStream d = new DataInputStream(bis);
        int count = d.readInt();

        Set retval = new HashSet(count);
        for (int i = 0; i < count; i++) {
            Item2 item2 = null;
            Integer identifier = d.readInt();
            Class cls = registry.getImplClass(identifier);
            // A class id takes priority: a new item is built with its no-arg constructor and reads
            // its own fields; any other id is looked up as a stored item.
            if (cls != null) {
                item2 = (Item2) cls.newInstance();
                item2.readFrom(d);
            } else {
                item2 = registry.getItemById(identifier);
            }
            retval.add(item2);
        }

        return retval;
    }

    public byte[] serialize(Set set) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(bos);
        o.writeInt(set.size());

        for (Item2 item2 : (Set<Item2>) set) {
            // The class lookup picks the record form here, mirroring the branch in deserialize.
            if (registry.getIdForClass(item2.getClass()) != null) {
                o.writeInt(registry.getIdForClass(item2.getClass()));
                item2.writeTo(o);
            } else {
                o.writeInt(registry.getItemId(item2));
            }
        }

        o.flush();
        return bos.toByteArray();
    }
}
