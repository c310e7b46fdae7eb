package com.solsalor.shared.ui;

import java.io.DataInputStream;

/**
 * Read-only text such as Text.EMPTY2: reading it from a stream throws.
 */
public class Text$ImmutableText extends Text {

    public Text$ImmutableText(int code, String text) {
        super(Integer.valueOf(code), text);
    }

    @Override
    public void readFrom(DataInputStream in) {
        throw new UnsupportedOperationException();
    }
}
