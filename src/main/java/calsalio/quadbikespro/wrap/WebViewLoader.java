/*
 * Creates a WebView, clears its cache including disk files, and passes it with the screen key to
 * the owner's viewFactory.clean.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

class WebViewLoader implements Runnable {

	final ScreenController owner;

	WebViewLoader(final ScreenController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WebView wv = new WebView(owner.activityProvider.getContext());
		wv.clearCache(true);

		owner.viewFactory.clean(wv, owner.screenKey);
	}
}
