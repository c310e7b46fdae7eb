/*
 * Bit masks over a 32-bit int: two top-byte nibble masks, three byte masks, and three single flags
 * lying inside MASK_TOP_NIBBLE, which is a negative int.
 */
package com.solsalor.shared;

public interface BitMasks {
    public static final int MASK_TOP_NIBBLE = 0xF0 << 24;
    public static final int MASK_SECOND_NIBBLE = 0x0F << 24;

    public static final int MASK_RED = 0xFF << 16;
    public static final int MASK_GREEN = 0xFF << 8;
    public static final int MASK_BLUE = 0xFF << 0;

    public static final int FLAG_BIT28 = 1 << 28;
    public static final int FLAG_BIT29 = 1 << 29;
    public static final int FLAG_BIT30 = 1 << 30;
}
