/*
 * Adapts InMobi interstitials to the AbstractService contract. initialize reads the app id under
 * inmobiAppId, initializes the library and calls loadAd, which posts an InMobiLoadTask to the UI
 * thread. That task creates the interstitial field, which this class and its listener then share.
 * isReady and show both depend on that field being READY, and isReady reports a not-ready result
 * to the listener as acceptTertiary.
 */
package com.solsalor.sdk.interstitial.inmobi;

import calsalio.quadbikespro.wrap.AbstractService;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMInterstitial;

import java.util.Map;

public class InMobiService extends AbstractService {

	private static final String PROVIDER_NAME = "inmobi";
	private static final String APP_ID_KEY = "inmobiAppId";
	
	String appId;
	IMInterstitial interstitial;
	
	final void attachListener(){
    	interstitial.setIMInterstitialListener(new InMobiListener(this));
    }

	@Override
	public void initialize(Map initConfiguration) {
        appId = (String) initConfiguration.get(APP_ID_KEY);
        InMobi.initialize(host.getContext(), appId);
        loadAd();
	}

	@Override
	public boolean isReady() {
		boolean isReady = interstitial.getState() == IMInterstitial.State.READY;
		
		if (!isReady && listener != null) listener.acceptTertiary(PROVIDER_NAME);
		
		return isReady;
	}

	@Override
	public boolean isActivityClass(String activityName) {
    	return "com.inmobi.androidsdk.IMBrowserActivity".equals(activityName);
	}

	@Override
	public String getName() {
		return PROVIDER_NAME;
	}

	@Override
	public void show() {
		if (interstitial.getState() == IMInterstitial.State.READY)
			interstitial.show();
	}

	@Override
	public void loadAd() {
		// The interstitial has to be created and loaded on the UI thread
		host.getActivity().runOnUiThread(new InMobiLoadTask(this));
	}
}
