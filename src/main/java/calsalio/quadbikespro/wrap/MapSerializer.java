package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.Keys;
import com.solsalor.shared.flow.ActionRegistry;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes the data store's items, kept per slot (the id's bits 16 to 23) and then by id, in the
 * MessageSerializer format, and reads them back into the same layout.
 */
public final class MapSerializer {

    private MapSerializer() {
    }

    public static byte[] serialize(Map slots) throws IOException {
        Set items = new HashSet();
        for (Iterator it = slots.values().iterator(); it.hasNext();) {
            items.addAll(((Map) it.next()).values());
        }
        return new MessageSerializer(ActionRegistry.getInstance()).serialize(items);
    }

    /**
     * The request timeout in seconds kept in the store, or 0 when none is kept (the transport then
     * uses its default).
     */
    public static int getDefaultValue(RecordStore store) {
        return store.put(Keys.KEY_TIMEOUT, TypedId.NONE).getValue().intValue();
    }

    public static Map deserialize(byte[] bytes) throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        Set items = new MessageSerializer(ActionRegistry.getInstance()).deserialize(bytes);
        Map slots = new HashMap();
        for (Iterator it = items.iterator(); it.hasNext();) {
            Item2 item = (Item2) it.next();
            Integer slot = Integer.valueOf(item.getId().intValue() & 0x00FF0000);
            Map slotItems = (Map) slots.get(slot);
            if (slotItems == null) {
                slotItems = new HashMap();
                slots.put(slot, slotItems);
            }
            slotItems.put(item.getId(), item);
        }
        return slots;
    }
}
