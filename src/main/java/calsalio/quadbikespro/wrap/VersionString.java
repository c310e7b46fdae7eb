package calsalio.quadbikespro.wrap;

/**
 * The developer payload of a Google Play purchase: the app's stored name and version numbers and
 * when the purchase was asked for. ProductPurchaseRecorder formats it, and BillingResultHandler
 * parses it back to take the minor number as the polling request code.
 */
public class VersionString {

    private final String name;
    private final int major;
    private final int minor;
    private final long timestamp;

    public VersionString(String name, int major, int minor, long timestamp) {
        this.name = name;
        this.major = major;
        this.minor = minor;
        this.timestamp = timestamp;
    }

    /** The numbers come first, so a name holding the separator still parses back. */
    public String format() {
        return major + ";" + minor + ";" + timestamp + ";" + name;
    }

    /** Throws NumberFormatException or ArrayIndexOutOfBoundsException on other text than format's. */
    public static VersionString parse(String text) {
        String[] parts = text.split(";", 4);
        return new VersionString(parts[3], Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Long.parseLong(parts[2]));
    }

    public int getMinor() {
        return minor;
    }
}
