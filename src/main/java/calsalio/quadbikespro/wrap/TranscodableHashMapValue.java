package calsalio.quadbikespro.wrap;

import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Map entry that carries an integer key and a nested map; it reads and writes itself as the int
 * key followed by the nested map.
 */
public class TranscodableHashMapValue extends TranscodableHashMap implements com.solsalor.shared.f6201bb0814353a90465fec8e7a8da {
    private Integer key;
    private TranscodableHashMap value;
    public TranscodableHashMapValue() {}
    public TranscodableHashMapValue(Integer key, TranscodableHashMap value) {
        this.key = key;
        this.value = value;
    }
    @Override
    public Integer a() {
        return key;
    }
    @Override
    public void a(final DataInputStream d) throws IOException {
        key = d.readInt();
        value = new TranscodableHashMap();
        value.a(d);
    }
    @Override
    public void a(final DataOutputStream d) throws IOException {
        // Unboxing throws NullPointerException if the entry was built without a key.
        d.writeInt(key);
        value.a(d);
    }
    public TranscodableHashMap getValue() {
        return value;
    }
    @Override
    public String toString() {
        return "TranscodableHashMapValue [id=" + key + ", value=" + value + "]";
    }
}
