package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

class WebViewLoader implements Runnable {

	final ViewFlowController owner;

	WebViewLoader(final ViewFlowController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WebView wv = new WebView(owner.host.getContext());
		// Clears both the cache and disk files before the view is handed on.
		wv.clearCache(true);

		owner.viewFactory.attachWebView(wv, owner.screenKey);
	}
}
