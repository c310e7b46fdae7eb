package com.solsalor.util;

/**
 * Masks values before they are logged.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Keeps the first visible characters and replaces the rest with '*', so "secret" with 2 gives
     * "se****".
     */
    public static String obfuscate(String value, int visible) {
        if (value == null) {
            return null;
        }
        int keep = Math.max(0, Math.min(visible, value.length()));
        StringBuilder b = new StringBuilder(value.substring(0, keep));
        for (int i = keep; i < value.length(); i++) {
            b.append('*');
        }
        return b.toString();
    }
}
