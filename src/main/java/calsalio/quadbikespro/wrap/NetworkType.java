/*
 * Lists connection kinds; fromName needs an exact constant name, and all returns a fresh array.
 */
package calsalio.quadbikespro.wrap;

public enum NetworkType {

    WIFI,

    MOBILE,

    OTHER,

    OFF;

    public static NetworkType fromName(String name) {
        return valueOf(NetworkType.class, name);
    }

    public static NetworkType[] all() {
        return values().clone();
    }
}
