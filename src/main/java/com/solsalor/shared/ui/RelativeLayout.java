package com.solsalor.shared.ui;

/**
 * A layout whose children are placed by the rules in their RelativeLayout$LayoutParameters.
 */
public class RelativeLayout extends Layout {

    public RelativeLayout() {
    }

    public RelativeLayout(Integer type, Layout$LayoutParameters layoutParameters) {
        super(type, layoutParameters);
    }
}
