/*
 * Holds the texts of one skin, and exposes "skin" as the top-level JSON field name that
 * ConfigJsonCodec reads and writes.
 */
package calsalio.quadbikespro.wrap;

public class WrappedSkin {

    private static final String SKIN_KEY = "skin";

    /**
     * Null until setWrappedTexts is called.
     */
    private WrappedTexts wrappedTexts;

    public static String getSkinKey() {
        return SKIN_KEY;
    }

    public WrappedTexts getWrappedTexts() {
        return wrappedTexts;
    }

    public void setWrappedTexts(WrappedTexts wrappedTexts) {
        this.wrappedTexts = wrappedTexts;
    }

    @Override
    public String toString() {
        return "WrappedSkin [wrappedTexts=" + wrappedTexts + "]";
    }

}
