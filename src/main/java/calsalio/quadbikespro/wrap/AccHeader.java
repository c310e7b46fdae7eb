/*
 * Maps each constant to the header name string it carries. fromName looks a constant up, and all
 * hands out a copy of the constant array.
 */
package calsalio.quadbikespro.wrap;

public enum AccHeader {
    X_ACC_PRODUCT_VERSION("X-ACC-ANDROID-WRAPPER-CLIENT-VERSION"),
    X_ACC_PRODUCT_TYPE("X-ACC-PRODUCT-TYPE");

    private String headerName;

    private AccHeader(String headerName) {
        this.headerName = headerName;
    }

    /**
     * Matches the Java constant name, such as X_ACC_PRODUCT_TYPE, not the header string. An
     * unknown name throws IllegalArgumentException.
     */
    public static AccHeader fromName(String name) {
        return Enum.valueOf(AccHeader.class, name);
    }

    public static AccHeader[] all() {
        return values().clone();
    }

    public String getHeaderName() {
        return headerName;
    }
}
