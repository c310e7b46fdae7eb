package calsalio.quadbikespro.wrap;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The web view of one view container: the id of the view it shows, whether its page has loaded,
 * and the parent it goes into.
 */
public class WebViewHolder extends WebViewController implements IViewHolder {

    private ViewGroup container;
    private Integer flags;
    private boolean ready;
    private AnimationSpec callback;

    public WebViewHolder(WebView webView) {
        super(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public boolean isAvailable() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public AnimationSpec getCallback() {
        return callback;
    }

    public void setCallback(AnimationSpec callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
    }
}
