/*
 * Reloads the web view's original URL under cache mode 2. It then restores the cache mode given at
 * construction.
 */
package calsalio.quadbikespro.wrap;

class ReloadTask implements Runnable {
	final WebViewController owner;
	final int cacheMode;

	ReloadTask(WebViewController owner, int cacheMode) {
		this.owner = owner;
		this.cacheMode = cacheMode;
	}

	public void run() {
		this.owner.webView.getSettings().setCacheMode(2);
		this.owner.webView.loadUrl(this.owner.webView.getOriginalUrl());
		this.owner.webView.getSettings().setCacheMode(this.cacheMode);
	}
}
