/*
 * Builds coded strings whose integer code has its second byte (bits 8 to 15) cleared by the
 * two-argument constructor or set to txid by the three-argument one.
 */
package com.solsalor.shared.ui;

import calsalio.quadbikespro.wrap.CodedString;

public class Text extends CodedString {

    public static final Text EMPTY2 = new Text$ImmutableText(0, "");

    // the second byte of the code carries txid
    public Text(Integer baseId, int txid, String text) {
        // Example: baseId 0x12345678 with txid 5 gives 0x12340078 | 0x0500 = 0x12340578; a txid
        // above 255 also sets bits above the second byte.
        super(Integer.valueOf((baseId.intValue() & ~0xff00) | (txid << 8)), text);
    }

    public Text(Integer code, String text) {
        super(Integer.valueOf(code.intValue() & ~0xff00), text);
    }

    public Text() {
    }
}
