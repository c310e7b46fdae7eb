/*
 * Action that wraps one polymorphic item and serializes it with a class-id prefix. writeTo asks
 * the shared registry for the id of the item's class and writes it before the item's own bytes;
 * readFrom reads that id, instantiates the registered class and lets the new item read the rest.
 * The Map constructor builds the item from string "id" and "value" entries.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.Version;
import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.ActionRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class ValuePayload extends BaseAction {
    private static final ServiceHost registry = ActionRegistry.getInstance();
    public Item2 value;

    public ValuePayload() {
    }

    public ValuePayload(Item2 value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public ValuePayload(Map data) {
        // A missing or non-numeric id throws NumberFormatException.
        Integer itemId = Integer.valueOf((String) data.get("id"));

        // The third byte of the id tells whether the value is an integer or a string
        if ((itemId.intValue() & 0xff0000) == 16711680) {
            Integer itemValue = Integer.valueOf((String) data.get("value"));
            this.value = new IntPair(itemId, itemValue);
        } else if ((itemId.intValue() & 0xff0000) == 655360) {
            String stringValue = (String) data.get("value");
            this.value = new CodedString(itemId, stringValue);
        }
    }

    @Override
    public final Integer getId() {
        return ConfigKeys.VALUE_PAYLOAD_ID;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        int implId = input.readInt();
        // newInstance needs an accessible no-argument constructor on the registered class,
        // otherwise it throws one of the declared reflective exceptions.
        this.value = (Item2) registry.getImplClass(implId).newInstance();
        this.value.readFrom(input);
    }

    @Override
    public void writeTo(DataOutputStream input) throws IOException {
        // Writes the class id before the body so readFrom can recreate the same type; a null
        // value throws NullPointerException.
        int implId = registry.getIdForClass(this.value.getClass());
        input.writeInt(implId);
        this.value.writeTo(input);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + this.value;
    }
}
