/*
 * Loader task that updates the owner's holder for one view id using the given view's id, text and
 * enabled state.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;

import com.solsalor.shared.ui.View;

class ViewLoadTask extends MainThreadLoader {

    final ScreenController owner;
    final Integer viewId;
    final boolean animated;
    final View view;

    ViewLoadTask(ScreenController owner, Activity activity, Integer viewId, boolean animated, View view) {
        super(activity);
        this.owner = owner;
        this.viewId = viewId;
        this.animated = animated;
        this.view = view;
    }

    @Override
    public Object load() {
        return loadValue();
    }

    public WebViewHolder loadValue() {
        WebViewHolder current = owner.currentScreen.getContainerInfo(viewId);
        // If the current holder is available and no animation is requested, a new screen is
        // created and loaded. This is the only branch that returns a holder.
        if (current.isAvailable() && !animated) {
            WebViewHolder next = owner.createScreen(viewId);
            next.setFlags(view.getId());
            owner.layoutRegistry.loadContent(next.getWebView(), view.getText(), view.isEnabled());
            return next;
        } else if (!view.isEnabled() || !owner.screenRegistry.contains(viewId.intValue())) {
            current.setFlags(view.getId());
            owner.layoutRegistry.loadContent(current.getWebView(), view.getText(), view.isEnabled());
            return null;
        } else {
            current.setFlags(view.getId());
            return null;
        }

    }
}
