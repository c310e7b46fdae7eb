/*
 * Tracks view holders by integer id for one root layout and attaches their views into each
 * holder's container. views holds the current holder per id, and pendingViews holds a replacement
 * WebViewHolder queued while that id already has one. onIndexedEvent registers holders,
 * onViewEvent marks web views ready and promotes pending ones, refresh reattaches every current
 * view, and removeView2 animates from the current web view to the pending one inside a
 * ViewSwitcher. The switcher layout built by wrapInSwitcher, with the web view two levels below
 * the switcher, is what detachView and swapViews rely on.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.UIElement;
import com.solsalor.shared.ui.ViewContainer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class ViewStackManager implements ViewHost {
    private ViewGroup container;
    private AnimationSpec handler;
    /**
     * LinkedHashMap keeps insertion order, so refresh, isVisible and getItemInfo visit ids in the
     * order they were first registered.
     */
    private final HashMap views = new LinkedHashMap();
    private final HashMap pendingViews = new LinkedHashMap();
    /**
     * Collects the web views of holders displaced when a pending holder is promoted in
     * onViewEvent.
     */
    private final Set visibleViews = new HashSet();
    private final Layout rootLayout;
    private final AppModule context;
    private final BoardViewHost listener;

    public ViewStackManager(Layout layout, AppModule activityProvider, BoardViewHost boardViewHost) {
        this.rootLayout = layout;
        this.context = activityProvider;
        this.listener = boardViewHost;
    }

    /**
     * The switcher takes over the web view's layout params, and the web view fills a FrameLayout
     * (-1 is MATCH_PARENT). That FrameLayout becomes the switcher's first child, so the web view's
     * grandparent is the switcher.
     */
    private ViewSwitcher wrapInSwitcher(WebView webView) {
        ViewSwitcher viewSwitcher = new ViewSwitcher(this.context.getContext());
        viewSwitcher.setLayoutParams(webView.getLayoutParams());
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        FrameLayout frameLayout = new FrameLayout(this.context.getContext());
        frameLayout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        viewSwitcher.addView(frameLayout);
        return viewSwitcher;
    }

    /**
     * Depth-first search: a ViewContainer matches only on its own id, Layout children are searched
     * in map order, and the first match wins. Any other element type yields null.
     */
    private ViewContainer findContainer(UIElement element, Integer num) {
        if (element instanceof ViewContainer) {
            if (element.getId().equals(num)) {
                return (ViewContainer) element;
            }
            return null;
        } else if (!(element instanceof Layout)) {
            return null;
        } else {
            for (Object child : ((Layout) element).getChildren().values()) {
                ViewContainer found = findContainer((UIElement) child, num);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
    }

    private void detachView(IViewHolder iViewHolder, View view) {
        if (!(iViewHolder.getContainer() == null || view.getParent() == null || view.getParent().getParent() == null)) {
            // Removes the grandparent, which is the wrapping switcher for web views, from the
            // holder's container, then detaches the view from its direct parent below.
            iViewHolder.getContainer().removeView((View) view.getParent().getParent());
        }
        if (view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void swapViews(Integer num, WebViewHolder webViewHolder, WebViewHolder webViewHolder2) {
        ViewSwitcher viewSwitcher;
        // Reuses the existing switcher when the web view already sits two levels deep, otherwise
        // wraps it. The cast assumes that grandparent is a ViewSwitcher.
        if (webViewHolder.getWebView().getParent() == null || webViewHolder.getWebView().getParent().getParent() == null) {
            viewSwitcher = wrapInSwitcher(webViewHolder.getWebView());
        } else {
            viewSwitcher = (ViewSwitcher) webViewHolder.getWebView().getParent().getParent();
        }
        AnimationSpec callback = webViewHolder2.getCallback();
        // Dropping the oldest child keeps the switcher at two children: one showing and one newly
        // added.
        if (viewSwitcher.getChildCount() == 2) {
            viewSwitcher.removeViewAt(0);
        }
        FrameLayout frameLayout = new FrameLayout(this.context.getContext());
        frameLayout.addView(webViewHolder2.getWebView(), new FrameLayout.LayoutParams(-1, -1));
        viewSwitcher.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        // Animations come from the incoming holder's callback. A null callback clears both, but a
        // callback with only one animation leaves the other as previously set.
        if (callback != null) {
            if (callback.getEnterAnimation() != null) {
                viewSwitcher.setInAnimation(callback.getEnterAnimation());
            }
            if (callback.getExitAnimation() != null) {
                viewSwitcher.setOutAnimation(callback.getExitAnimation());
            }
        } else {
            viewSwitcher.setInAnimation(null);
            viewSwitcher.setOutAnimation(null);
        }
        // Flips to the frame just added, which holds the incoming web view.
        viewSwitcher.showNext();
    }

    @Override
    public ViewGroup getRootView() {
        return this.container;
    }

    @Override
    public IViewHolder getViewItem(Integer num) {
        return (IViewHolder) this.views.get(num);
    }

    @Override
    public void onViewEvent(View view, Integer num) {
        IViewHolder iViewHolder = (IViewHolder) this.views.get(num);
        if (iViewHolder instanceof WebViewHolder) {
            WebViewHolder webViewHolder = (WebViewHolder) iViewHolder;
            // An unavailable holder is only marked ready when the event comes from its own web
            // view. The listener refreshes only once isVisible finds no web holder reporting
            // unavailable.
            if (!webViewHolder.isAvailable()) {
                if (webViewHolder.getWebView() == view) {
                    webViewHolder.setReady(true);
                    if (isVisible()) {
                        this.listener.refresh();
                        return;
                    }
                    return;
                }
                return;
            }
            // For an already available holder, a queued replacement is marked ready and promoted,
            // and the displaced web view is recorded in visibleViews.
            WebViewHolder webViewHolder2 = (WebViewHolder) this.pendingViews.get(num);
            if (webViewHolder2 != null) {
                webViewHolder2.setReady(true);
                this.pendingViews.remove(num);
                this.views.put(num, webViewHolder2);
                this.visibleViews.add(webViewHolder.getWebView());
            }
        }
    }

    @Override
    public void setRootView(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public void setHandler(AnimationSpec animationSpec) {
        this.handler = animationSpec;
    }

    @Override
    public void onIndexedEvent(Integer num, IViewHolder iViewHolder) {
        IViewHolder viewItem = getViewItem(num);
        // A new id or a non-web holder is stored directly. If the id already has a web holder, the
        // newcomer is queued, and the cast throws ClassCastException unless it is a WebViewHolder.
        if (viewItem == null || !(viewItem instanceof WebViewHolder)) {
            this.views.put(num, iViewHolder);
        } else {
            this.pendingViews.put(num, (WebViewHolder) iViewHolder);
        }
    }

    @Override
    public WebViewHolder getContainerInfo(Integer num) {
        IViewHolder iViewHolder = (IViewHolder) this.views.get(num);
        if (iViewHolder instanceof WebViewHolder) {
            return (WebViewHolder) iViewHolder;
        }
        // Also thrown for an unknown id, since null is not an instance of WebViewHolder.
        throw new IllegalArgumentException("The requested view with viewContainerId=" + num + " is not a WebView");
    }

    @Override
    public Layout getLayout() {
        return this.rootLayout;
    }

    @Override
    public AnimationSpec getListener() {
        return this.handler;
    }

    @Override
    public ViewContainer getViewContainer(Integer num) {
        return findContainer(this.rootLayout, num);
    }

    @Override
    public boolean isVisible() {
        // An empty map counts as visible.
        for (IViewHolder iViewHolder : (Collection<IViewHolder>) this.views.values()) {
            if ((iViewHolder instanceof WebViewHolder) && !((WebViewHolder) iViewHolder).isAvailable()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public WebViewHolder getItemInfo(Integer num) {
        if (num == null) {
            throw new IllegalArgumentException("viewId is null!");
        }
        for (IViewHolder iViewHolder : (Collection<IViewHolder>) this.views.values()) {
            if (iViewHolder instanceof WebViewHolder) {
                WebViewHolder webViewHolder = (WebViewHolder) iViewHolder;
                // Matches on the holder's getFlags value rather than the map key, returning the
                // first match in insertion order.
                if (num.equals(webViewHolder.getFlags())) {
                    return webViewHolder;
                }
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        Iterator it = this.views.keySet().iterator();
        while (it.hasNext()) {
            // Each current view is detached, web views get a fresh switcher, and the result is
            // added to the holder's container, which must be non-null here. Pending holders are
            // not attached.
            IViewHolder viewItem = getViewItem((Integer) it.next());
            View view = viewItem.getView();
            detachView(viewItem, view);
            if (viewItem instanceof WebViewHolder) {
                view = wrapInSwitcher(((WebViewHolder) viewItem).getWebView());
            }
            viewItem.getContainer().addView(view);
        }
    }

    @Override
    public void removeView2(Integer num) {
        // Needs a web holder for num in both maps, since swapViews reads the pending holder's
        // callback.
        swapViews(num, (WebViewHolder) this.views.get(num), (WebViewHolder) this.pendingViews.get(num));
    }

    @Override
    public Set getViewIds() {
        // Returns the live internal set, so callers see later additions.
        return this.visibleViews;
    }
}
