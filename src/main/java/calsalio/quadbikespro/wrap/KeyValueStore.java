package calsalio.quadbikespro.wrap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyValueStore {
    private Map entries = new HashMap();

    public Object get(String key) {
        return this.entries.get(key);
    }

    public List keys() {
        // This returns a snapshot of the keys, so later puts do not change a list already
        // returned.
        return Arrays.asList(this.entries.keySet().toArray(new String[this.entries.keySet().size()]));
    }

    public void put(String key, Object value) {
        this.entries.put(key, value);
    }

    /**
     * The entries map is created with the store, so there is nothing more to set up.
     */
    public void initialize() {
    }

    public void clear() {
        this.entries.clear();
    }
}
