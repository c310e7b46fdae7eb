package com.solsalor.shared.ui;

/**
 * Creates the layout parameters class for the key that UIElement writes ahead of them
 * (getDefaultType): 0 plain, 1 linear, 2 relative.
 */
public class LayoutParametersFactory {
    private static final LayoutParametersFactory INSTANCE = new LayoutParametersFactory();

    public static LayoutParametersFactory getInstance() {
        return INSTANCE;
    }

    public Layout$LayoutParameters create(int key) {
        switch (key) {
            case 1:
                return new LinearLayout$LayoutParameters();
            case 2:
                return new RelativeLayout$LayoutParameters();
            default:
                return new Layout$LayoutParameters();
        }
    }
}
