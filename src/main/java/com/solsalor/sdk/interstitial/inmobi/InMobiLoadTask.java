/*
 * Runs on the UI thread to build a fresh interstitial from the host activity and stored app id,
 * attach a new listener, then request an ad; each run replaces service.interstitial.
 */
package com.solsalor.sdk.interstitial.inmobi;

import com.inmobi.monetization.IMInterstitial;

class InMobiLoadTask implements Runnable {

	final InMobiService service;

	InMobiLoadTask(InMobiService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.interstitial = new IMInterstitial(service.host.getActivity(), service.appId);
		service.attachListener();
		service.interstitial.loadInterstitial();
	}
}
