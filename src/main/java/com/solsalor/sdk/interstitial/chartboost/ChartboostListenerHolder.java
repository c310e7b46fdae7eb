/*
 * Holds, for the whole process, the TextSink that receives Chartboost ad events. init creates the
 * instance lazily and sets the listener, rejecting null. release clears both, and getInstance then
 * throws until init runs again.
 */
package com.solsalor.sdk.interstitial.chartboost;

import calsalio.quadbikespro.wrap.TextSink;

public class ChartboostListenerHolder {

	private static ChartboostListenerHolder instance;

	private TextSink listener;

	private ChartboostListenerHolder() {

	}

	static ChartboostListenerHolder getInstance() {
		if (instance == null) {
			throw new IllegalStateException("instance not initialised");
		}
		return instance;
	}

	static void init(TextSink adEventListener) {
		if (instance == null) {
			instance = new ChartboostListenerHolder();
		}
		// A repeat init keeps the existing instance and only replaces its listener.
		instance.setListener(adEventListener);
	}

	private void setListener(TextSink adEventListener) {
		if (adEventListener == null) {
			throw new IllegalArgumentException("adEventListener must not be null");
		}
		this.listener = adEventListener;
	}

	static void release() {
		if (instance != null) {
			instance.listener = null;
			instance = null;
		}
	}

	TextSink getListener() {
		return listener;
	}
}
