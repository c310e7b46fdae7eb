/*
 * Pairs an integer id with a nested TranscodableHashMap and serializes the pair as the id, a
 * four-byte big-endian int, followed by the map's own encoding.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TranscodableHashMapValue extends TranscodableHashMap implements Item2 {
    private Integer key;
    private TranscodableHashMap value;
    /**
     * Leaves key and value null. writeTo then throws while unboxing the key, so readFrom has to
     * run before writeTo on such an instance.
     */
    public TranscodableHashMapValue() {}
    public TranscodableHashMapValue(Integer key, TranscodableHashMap value) {
        this.key = key;
        this.value = value;
    }
    @Override
    public Integer getId() {
        return key;
    }
    @Override
    public void readFrom(final DataInputStream d) throws IOException {
        // Reads in the same order that writeTo writes; a new map replaces any earlier value.
        key = d.readInt();
        value = new TranscodableHashMap();
        value.readFrom(d);
    }
    @Override
    public void writeTo(final DataOutputStream d) throws IOException {
        d.writeInt(key);
        value.writeTo(d);
    }
    public TranscodableHashMap getValue() {
        return value;
    }
    @Override
    public String toString() {
        return "TranscodableHashMapValue [id=" + key + ", value=" + value + "]";
    }
}
