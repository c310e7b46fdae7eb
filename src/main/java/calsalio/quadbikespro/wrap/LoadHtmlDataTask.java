/*
 * A Runnable that captures a loader, a web view and a url, so that controller.loadHtml(webView,
 * url) can be posted now and run later.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

class LoadHtmlDataTask implements Runnable {

    final HtmlLoader controller;
    private final WebView webView;
    private final String url;

    LoadHtmlDataTask(HtmlLoader controller, WebView webView, String url) {
        this.controller = controller;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        controller.loadHtml(webView, url);
    }

}
