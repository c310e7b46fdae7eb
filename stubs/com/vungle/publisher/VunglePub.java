/*
 * Stand-in for the Vungle publisher SDK's VunglePub (an ad service, not rebuilt, and not served by
 * Maven Central). It plays no video: init with an app id caches a placeholder ad, and playAd
 * reports it started, viewed for no time and ended through the EventListener, as the network
 * reports a real one; without a cached ad it reports the ad unavailable.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static final VunglePub INSTANCE = new VunglePub();

	private EventListener listener;
	private boolean cachedAd;

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
		if (appId == null || appId.length() == 0) {
			cachedAd = false;
			if (listener != null) {
				listener.onAdUnavailable("no app id");
			}
			return;
		}
		cachedAd = true;
		if (listener != null) {
			listener.onCachedAdAvailable();
		}
	}

	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}

	public boolean isCachedAdAvailable() {
		return cachedAd;
	}

	public void playAd() {
		if (!isCachedAdAvailable()) {
			if (listener != null) {
				listener.onAdUnavailable("no cached ad");
			}
			return;
		}
		cachedAd = false;
		if (listener != null) {
			listener.onAdStart();
			// Nothing is drawn: the placeholder is watched for no time and ends unclicked.
			listener.onVideoView(false, 0, 0);
			listener.onAdEnd(false);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
