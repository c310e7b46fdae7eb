package com.solsalor.shared.flow;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map of String keys to String values that writes itself as an int count followed by each key
 * and value in UTF form.
 */
public class TranscodableHashMap extends HashMap implements ITranscodable {
    private static final long serialVersionUID = 1L;

    public static final TranscodableHashMap EMPTY = new TranscodableHashMap();

    public TranscodableHashMap() {
    }

    public TranscodableHashMap(Map map) {
        super(map);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        clear();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            put(key, in.readUTF());
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(size());
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            out.writeUTF((String) entry.getKey());
            out.writeUTF((String) entry.getValue());
        }
    }
}
