/*
 * Reads the settings map by calling put on the record store with that identifier and an empty
 * transcodable map, and returns the result's value.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.flow.TranscodableHashMap;

public class SettingsMapReader {
    public static TranscodableHashMap readHashMap(RecordStore cs) {
        return cs.put(com.solsalor.shared.Identifiers.SETTINGS_MAP, new TranscodableHashMapValue(com.solsalor.shared.Identifiers.SETTINGS_MAP, TranscodableHashMap.EMPTY)).getValue();
    }
}
