package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

/**
 * Navigates one wrapper web view: back, to the first page of its history, and reload without the
 * cache.
 */
public class WebViewController {

    final WebView webView;

    public WebViewController(WebView webView) {
        this.webView = webView;
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void goToStart() {
        webView.goBackOrForward(-webView.copyBackForwardList().getCurrentIndex());
    }

    public boolean isAtStart() {
        return webView.copyBackForwardList().getCurrentIndex() <= 0;
    }

    public void clearCache() {
        webView.post(new ReloadTask(this, webView.getSettings().getCacheMode()));
    }
}
