/*
 * Receives InMobi interstitial callbacks for one InMobiService and turns them into provider-named
 * events on that service's listener, or into a reload after dismissal. Leaving the application
 * reports acceptPrimary and showing the screen reports acceptSecondary, each skipped while the
 * service has no listener; the failure, interaction and load callbacks do nothing.
 */
package com.solsalor.sdk.interstitial.inmobi;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

class InMobiListener implements IMInterstitialListener {

	final InMobiService service;

	InMobiListener(InMobiService service) {
		this.service = service;
	}

	@Override
	public void onDismissInterstitialScreen(IMInterstitial arg0) {
		// Preload the next interstitial
		service.interstitial.loadInterstitial();
	}

	@Override
	public void onInterstitialFailed(IMInterstitial arg0, IMErrorCode arg1) {}

	@Override
	public void onInterstitialInteraction(IMInterstitial arg0,
			Map<String, String> arg1) {}

	@Override
	public void onInterstitialLoaded(IMInterstitial arg0) {}

	@Override
	public void onLeaveApplication(IMInterstitial arg0) {
		if (service.listener != null) service.listener.acceptPrimary("inmobi");
	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial arg0) {
		if (service.listener != null) service.listener.acceptSecondary("inmobi");
	}
}
