package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

/**
 * Wraps a load with a base URL so it can be posted to the UI thread.
 */
class LoadBaseUrlTask implements Runnable {

    final HtmlLoader controller;
    private final WebView webView;
    private final String url;

    LoadBaseUrlTask(HtmlLoader controller, WebView webView, String url) {
        this.controller = controller;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        controller.loadBaseHtml(webView, url);
    }

}
