/*
 * Gives a WebView its shared base setup: scroll bar style 0, JavaScript and automatic image
 * loading on, zoom off, and a FocusOnTouchListener bound to this setup.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class BaseWebViewSetup {
    protected void configure(WebView webView) {
        webView.setScrollBarStyle(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(false);
        webView.setOnTouchListener(new FocusOnTouchListener(this));
    }
}
