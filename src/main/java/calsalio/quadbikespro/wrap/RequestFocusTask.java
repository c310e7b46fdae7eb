/*
 * Runnable that calls owner.requestFocus on the given WebView when it runs, so the focus request
 * happens whenever the runnable is executed.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebView;

class RequestFocusTask implements Runnable {

	final HtmlLoader owner;
	private final WebView webView;

	RequestFocusTask(HtmlLoader owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;
	}

	@Override
	public void run() {
		owner.requestFocus(webView);
	}

}
