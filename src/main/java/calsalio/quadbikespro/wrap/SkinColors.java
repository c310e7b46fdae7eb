/*
 * Reads skin colors and a title from a record store supplied at construction. Each color getter
 * calls the store's put with a config key and a fallback item and returns the int from getValue on
 * the result; background and foreground share one fallback, while highlight uses TypedId.NONE.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.ui.Text;

public class SkinColors {
    private static TypedId DEFAULT_COLOR = new TypedId(Integer.valueOf(0x00000000), Integer.valueOf(0xff888888));

    public SkinColors(RecordStore propertyStore) {
        this.store = propertyStore;
    }

    private final RecordStore store;

    public int getBackgroundColor() {
        return store.put(ConfigKeys.BACKGROUND_COLOR, DEFAULT_COLOR).getValue();
    }

    public int getForegroundColor() {
        return store.put(ConfigKeys.FOREGROUND_COLOR, DEFAULT_COLOR).getValue();
    }

    public int getHighlightColor() {
        return store.put(ConfigKeys.HIGHLIGHT_COLOR, TypedId.NONE).getValue();
    }

    public String getTitle() {
        // Assumes the store is an EncryptedStore; any other RecordStore throws
        // ClassCastException.
        return ((Text) ((EncryptedStore) store).getOrDefault(ConfigKeys.TITLE, (Item2) Text.EMPTY2)).getText();
    }
}
