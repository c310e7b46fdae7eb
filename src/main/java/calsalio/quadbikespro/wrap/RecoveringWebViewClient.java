/*
 * Web view client that shows and hides a progress indicator on ProgressWebView, sends store links,
 * .apk URLs and links marked target=browser to an external viewer, and handles a load error on the
 * first history entry by posting recovery events.
 */
package calsalio.quadbikespro.wrap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.SharedKeys;

public class RecoveringWebViewClient extends OgpUrlWebViewClient {

	private final IntentLauncher bridge;
	private final PurchaseQueue tracker;
	private final EventLogger lifecycle;

	public RecoveringWebViewClient(AppModule provider, BoardViewHost host, RateLimiter limiter, IntentLauncher bridge, PurchaseQueue tracker, EventLogger lifecycle) {
		super(provider, host, limiter);
		this.bridge = bridge;
		this.tracker = tracker;
		this.lifecycle = lifecycle;
	}

	/**
	 * A failure in the first post does not stop the rest, and the finally tries BooleanFlagMessage
	 * even when the middle steps throw.
	 */
	private void recoverFromError() {
		try {
			host.getEventBus().post(new NoopPayload());
		} catch (ServiceException e) {
		}
		try {
			host.getLayoutFactory().register(new FlagValue(SharedKeys.gu, Boolean.TRUE));
			tracker.clear();
			host.getEventBus().post(new SequenceIdMessage(SharedKeys.aD));
		} catch (ServiceException e) {
		} finally {
			try {
				host.getEventBus().post(new BooleanFlagMessage());
			} catch (ServiceException ec) {
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (view instanceof ProgressWebView) {
			((ProgressWebView) view).hideProgress();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (view instanceof ProgressWebView) {
			((ProgressWebView) view).showProgress();
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Hidden first so the failed page is not shown, whichever branch runs.
		view.setVisibility(View.INVISIBLE);
		final WebBackForwardList list = view.copyBackForwardList();
		// With an earlier history entry the base class handles it; on the first entry, recovery
		// runs only while the session is RESUMED, otherwise only flag gu is set.
		if (list.getCurrentIndex() >= 1) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		} else if (lifecycle.getSession() == WrapperState.RESUMED) {
			recoverFromError();
		} else {
			host.getLayoutFactory().register(new FlagValue(SharedKeys.gu, Boolean.TRUE));
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Always returns true, so WebView never loads a URL by itself; URLs the base class
		// declines are either handed out as an intent or loaded explicitly.
		boolean result = super.shouldOverrideUrlLoading(view, url);
		if (!result) {
			if (url.startsWith("https://play.google.com") || url.startsWith("market://") || url.indexOf(".apk") != -1 || url.indexOf("target=browser") != -1) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				bridge.startIntent(intent);
			} else {
				view.loadUrl(url);
			}
		}
		return true;
	}

}
