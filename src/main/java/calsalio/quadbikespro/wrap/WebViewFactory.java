/*
 * Builds a WebView for a view container: base setup first, then stricter settings, a white
 * background, scroll bars and clients wired to the host's services; the view is returned wrapped
 * in a WebViewHolder.
 */
package calsalio.quadbikespro.wrap;

import android.graphics.Color;
import android.webkit.WebSettings;

import com.solsalor.shared.ui.ViewContainer;

public class WebViewFactory extends BaseWebViewSetup implements ViewFactory2 {

    private final AppModule context;
    private final com.solsalor.wrapper3.WrapperServices host;

    public WebViewFactory(AppModule context, com.solsalor.wrapper3.WrapperServices host) {
        this.context = context;
        this.host = host;
    }

    @Override
	public WebViewHolder create(ViewContainer context) {
        // Uses the factory's AppModule field, not the ViewContainer parameter that shares its
        // name.
        ProgressWebView webView = new ProgressWebView(this.context.getActivity());
		configure(webView);
		
		// Applied after configure, so these values replace anything it set for the same options.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setSupportMultipleWindows(false);
		settings.setSaveFormData(false);
		settings.setAllowFileAccess(false);
		settings.setDefaultTextEncodingName("UTF-8");
		// Cached content is used even when expired; the network is used only when nothing is
		// cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);

		webView.setWebViewClient(new RecoveringWebViewClient(this.context, host.getCrossPromo(), host.getUpdates(), host.getSettings(), host.getNotifications(), host.getInAppBilling()));
		webView.setWebChromeClient(new ProgressChromeClient());
		
		return new WebViewHolder(webView);
	}

}
