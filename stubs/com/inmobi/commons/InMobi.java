/*
 * Stand-in for the InMobi SDK's InMobi class (an ad service, not rebuilt, and not served by Maven
 * Central): it only records the app id that IMInterstitial loads with.
 */
package com.inmobi.commons;

import android.content.Context;

public final class InMobi {

	private static String appId;

	private InMobi() {
	}

	public static void initialize(Context context, String id) {
		appId = id;
	}

	/** Whether initialize was called with a non-empty app id. */
	public static boolean isInitialized() {
		return appId != null && appId.length() > 0;
	}
}
