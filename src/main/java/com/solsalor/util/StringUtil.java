package com.solsalor.util;

/**
 * Null-safe string checks used across the SDK.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String coerceToEmptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
