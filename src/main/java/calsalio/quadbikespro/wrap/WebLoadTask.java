/*
 * Runnable that, when run, asks the HtmlLoader to load base HTML into the given WebView for the
 * replaced screen id.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

class WebLoadTask implements Runnable {
    final HtmlLoader loader;
    private final WebView screen;
    private final String replacedScreenId;

    WebLoadTask(HtmlLoader htmlLoader, WebView webView, String replacedScreenId) {
        this.loader = htmlLoader;
        this.screen = webView;
        this.replacedScreenId = replacedScreenId;
    }

    @Override
    public void run() {
        // All three references are fixed at construction, so the load uses exactly the loader,
        // view and id the task was created with.
        this.loader.loadBaseHtml(this.screen, this.replacedScreenId);
    }
}
