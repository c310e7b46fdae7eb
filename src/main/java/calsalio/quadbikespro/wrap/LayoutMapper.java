package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.RelativeLayout;
import com.solsalor.shared.ui.UIElement;
import com.solsalor.shared.ui.ViewContainer;

/**
 * Holds the view factories that build the wrapper's layouts: linear and relative layouts, and the
 * two web views.
 */
public class LayoutMapper {

    final ViewFactory3 linearLayout;
    final ViewFactory3 relativeLayout;
    final ViewFactory2 impressionWebView;
    final ViewFactory2 feedbackWebView;

    public LayoutMapper(ViewFactory3 linearLayout, ViewFactory3 relativeLayout, ViewFactory2 impressionWebView, ViewFactory2 feedbackWebView) {
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.impressionWebView = impressionWebView;
        this.feedbackWebView = feedbackWebView;
    }

    /**
     * Builds the holder for one element of a layout: a layout renders its own children, a view
     * container gets a web view.
     */
    public IViewHolder createHolder(UIElement element) {
        if (element instanceof LinearLayout) {
            return linearLayout.createView((Layout) element);
        }
        if (element instanceof RelativeLayout) {
            return relativeLayout.createView((Layout) element);
        }
        return (IViewHolder) impressionWebView.create((ViewContainer) element);
    }

    /**
     * Builds a replacement web view for a container of the current screen.
     */
    public WebViewController create(ViewContainer container) {
        return feedbackWebView.create(container);
    }
}
