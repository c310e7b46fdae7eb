/*
 * Releases a view tree before it is dropped. Each view loses its listeners and background
 * callback, image views lose their drawables, and web views are torn down. Groups are walked
 * depth-first and then emptied. clean skips all of this, including the garbage-collection request,
 * when the device name matches DEVICE_NAME ignoring case.
 */
package calsalio.quadbikespro.wrap;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class ViewCleaner {
	private static final String DEVICE_NAME = "NOOK";

	/**
	 * Each listener reset has its own catch, so one failing setter does not stop the rest.
	 */
	private void releaseView(View view) {
		try {
			view.setOnClickListener(null);
		} catch (Throwable ignored) {
		}
		try {
			view.setOnCreateContextMenuListener(null);
		} catch (Throwable ignored) {
		}
		try {
			view.setOnFocusChangeListener(null);
		} catch (Throwable ignored) {
		}
		try {
			view.setOnKeyListener(null);
		} catch (Throwable ignored) {
		}
		try {
			view.setOnLongClickListener(null);
		} catch (Throwable ignored) {
		}
		try {
			view.setOnClickListener(null);
		} catch (Throwable ignored) {
		}
		// The background's callback is cleared for every view, not just image views.
		Drawable background = view.getBackground();
		if (background != null)
			background.setCallback(null);

		if ((view instanceof ImageView)) {
			ImageView imageView = (ImageView) view;
			Drawable drawable = imageView.getDrawable();
			if (drawable != null)
				drawable.setCallback(null);

			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
		}
		// The web view client, chrome client and touch listener are cleared before destroy. A
		// RuntimeException from any of them skips the remaining steps.
		if ((view instanceof WebView)) {
			WebView webView = (WebView) view;
			webView.destroyDrawingCache();
			try {
				webView.setWebViewClient(null);
				webView.setWebChromeClient(null);
				webView.setOnTouchListener(null);
				webView.destroy();
			} catch (RuntimeException ignore) {
			}
		}
	}

	private void releaseChildren(ViewGroup view) {
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			releaseView(child);
			if ((child instanceof ViewGroup)) {
				releaseChildren((ViewGroup) child);
			}
		}
		try {
			view.removeAllViews();
		} catch (Throwable ignored) {
		}
	}

	/**
	 * A null view still leads to System.gc unless the device name matches.
	 */
	public void clean(View view, String deviceName) {
		if (!DEVICE_NAME.equalsIgnoreCase(deviceName)) {
			if (view != null) {
				try {
					view.setAnimation(null);
				} catch (Throwable ignored) {
				}
				releaseView(view);
				if ((view instanceof ViewGroup)) {
					releaseChildren((ViewGroup) view);
				}
			}
			// System.gc is only a request to the runtime, and it runs whether or not a view was
			// given.
			System.gc();
		}
	}
}
