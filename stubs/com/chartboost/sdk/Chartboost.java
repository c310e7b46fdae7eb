/*
 * Stand-in for the Chartboost SDK's static Chartboost class (an ad service, not rebuilt, and not
 * served by Maven Central). It holds only the members the wrapper calls. It shows no ad: a cached
 * interstitial is a placeholder that is reported displayed and at once closed through the
 * ChartboostDelegate, as the network reports a real one.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

	private static String appId;
	private static String signature;
	private static ChartboostDelegate delegate;
	private static boolean autoCache;
	private static boolean viewVisible;
	private static final Set<String> cached = new HashSet<String>();

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String id, String sig) {
		appId = id;
		signature = sig;
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static void setAutoCacheAds(boolean enabled) {
		autoCache = enabled;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		delegate = null;
		viewVisible = false;
	}

	public static void onBackPressed() {
	}

	private static void requireStarted() {
		if (appId == null) {
			throw new IllegalStateException("startWithAppId has not been called");
		}
	}

	public static boolean hasInterstitial(String location) {
		requireStarted();
		return cached.contains(location);
	}

	public static void cacheInterstitial(String location) {
		requireStarted();
		// Without an app id and signature the network answers no request.
		if (appId.length() == 0 || signature == null || signature.length() == 0) {
			if (delegate != null) {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_CREDENTIALS);
			}
			return;
		}
		cached.add(location);
	}

	public static void showInterstitial(String location) {
		requireStarted();
		if (!cached.remove(location)) {
			if (delegate != null) {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
			return;
		}
		viewVisible = true;
		if (delegate != null) {
			delegate.didDisplayInterstitial(location);
		}
		// Nothing is drawn, so the placeholder is closed at once.
		viewVisible = false;
		ChartboostDelegate d = delegate;
		if (d != null) {
			d.didDismissInterstitial(location);
			d.didCloseInterstitial(location);
		}
		if (autoCache) {
			cached.add(location);
		}
	}

	public static boolean isAnyViewVisible() {
		return viewVisible;
	}
}
