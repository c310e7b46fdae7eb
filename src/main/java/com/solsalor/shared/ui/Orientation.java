package com.solsalor.shared.ui;

/**
 * Screen orientation, with the values of android.content.res.Configuration.orientation.
 */
public enum Orientation {
    PORTRAIT(1), LANDSCAPE(2);

    private final int value;

    private Orientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value other than landscape counts as portrait.
     */
    public static Orientation fromValue(int value) {
        return value == LANDSCAPE.value ? LANDSCAPE : PORTRAIT;
    }

    public Orientation getOpposite() {
        return this == PORTRAIT ? LANDSCAPE : PORTRAIT;
    }
}
