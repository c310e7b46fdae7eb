/*
 * Runnable that passes the stored WebView and the owner's pageId to the owner's listener when run,
 * and does nothing if the listener is null at that moment.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

class WebViewCallback implements Runnable {

    final ActionWebViewClient owner;
    final WebView view;

    WebViewCallback(ActionWebViewClient owner, WebView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (owner.listener == null) {
            return;
        }
        owner.listener.onViewEvent(view, owner.pageId);
    }

}
