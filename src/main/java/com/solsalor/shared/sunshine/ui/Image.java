package com.solsalor.shared.sunshine.ui;

/**
 * Encoded image bytes (for example a PNG) of a skin; EMPTY stands for no image.
 */
public class Image {
    public static final Image EMPTY = new Image(new byte[0]);

    private final byte[] bytes;

    public Image(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
