/*
 * Stand-in for the InMobi SDK's IMInterstitial (an ad service, not rebuilt, and not served by Maven
 * Central). It shows no ad: a load succeeds once InMobi is initialised with an app id and this
 * interstitial has one, and fails otherwise; a shown placeholder is reported opened and at once
 * dismissed through the listener, as the network reports a real one.
 */
package com.inmobi.monetization;

import android.app.Activity;

import com.inmobi.commons.InMobi;

public class IMInterstitial {

	public enum State {
		INIT, READY, ACTIVE
	}

	private final String appId;
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId) {
		this.appId = appId;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public State getState() {
		return state;
	}

	public void loadInterstitial() {
		if (state == State.ACTIVE) {
			fail(IMErrorCode.INVALID_STATE);
			return;
		}
		if (!InMobi.isInitialized() || appId == null || appId.length() == 0) {
			state = State.INIT;
			fail(IMErrorCode.INVALID_REQUEST);
			return;
		}
		state = State.READY;
		if (listener != null) {
			listener.onInterstitialLoaded(this);
		}
	}

	public void show() {
		if (state != State.READY) {
			fail(IMErrorCode.INVALID_STATE);
			return;
		}
		state = State.ACTIVE;
		if (listener != null) {
			listener.onShowInterstitialScreen(this);
		}
		// Nothing is drawn, so the placeholder is dismissed at once.
		state = State.INIT;
		if (listener != null) {
			listener.onDismissInterstitialScreen(this);
		}
	}

	private void fail(IMErrorCode code) {
		if (listener != null) {
			listener.onInterstitialFailed(this, code);
		}
	}
}
