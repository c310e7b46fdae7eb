/*
 * Serializable action that refers to an item by its id alone. writeTo stores only the id string,
 * in modified UTF-8. readFrom rebuilds item as an IdentifiedItem tied to this action, so no other
 * state of the original item is carried over.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.TypeIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ItemReference extends BaseAction {

    public Identifiable item;
    
    @Override
    public Integer getId() {
        return TypeIds.ITEM_REFERENCE;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        final String id = in.readUTF();
        item = new IdentifiedItem(this, id);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(item.getId());
    }
    
    
    @Override
    public Version getHeader() {
        return Version.ITEM_REFERENCE_VERSION;
    }
}
