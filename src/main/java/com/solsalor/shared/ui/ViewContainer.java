package com.solsalor.shared.ui;

import com.solsalor.shared.flow.ActionRegistry;

/**
 * A leaf of a layout that holds one web view, found by its id.
 */
public class ViewContainer extends UIElement {

    public ViewContainer() {
    }

    public ViewContainer(Integer id, Layout$LayoutParameters layoutParameters) {
        super(id, layoutParameters);
    }

    @Override
    public Integer getElementType() {
        return ActionRegistry.getInstance().getIdForClass(getClass());
    }
}
