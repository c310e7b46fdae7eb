/*
 * Adapts the VunglePub instance to the AbstractService contract. initialize reads the app id under
 * vungleAppId, initializes the library with it and only then installs the event listener; loadAd
 * repeats that init with the stored id. Readiness comes from the library's cached-ad flag, and
 * acceptTertiary is reported when no ad is cached. pause and resume pass the activity lifecycle on
 * to the library.
 */
package com.solsalor.sdk.interstitial.vungle;

import calsalio.quadbikespro.wrap.AbstractService;

import com.vungle.publisher.VunglePub;

import java.util.Map;

public class VungleService extends AbstractService {
	
    private final VunglePub vunglePub = VunglePub.getInstance();
    private String appId;
	
	private static final String PROVIDER_NAME = "vungle";
	private static final String CALLBACK_ACTIVITY = "com.vungle.publisher.FullScreenAdActivity";
	private static final String APP_ID_KEY = "vungleAppId";

	private void attachListener(){
	    vunglePub.setEventListener(new VungleEventListener(this));
	}
	
	@Override
	public void initialize(Map initConfiguration) {
        appId = (String) initConfiguration.get(APP_ID_KEY);
        vunglePub.init(host.getContext(), appId);
        attachListener();
	}

	@Override
	public boolean isReady() {
		boolean isReady = this.vunglePub.isCachedAdAvailable();
		if (!isReady && listener != null) listener.acceptTertiary(PROVIDER_NAME);
		return isReady;
	}

	@Override
	public boolean isActivityClass(String activityName) {
		return CALLBACK_ACTIVITY.equals(activityName);
	}

	@Override
	public String getName() {
		return PROVIDER_NAME;
	}

	@Override
	public void show() {
		vunglePub.playAd();
	}
	
	@Override
	public void loadAd(){
    	vunglePub.init(host.getContext(), appId);
	}

	@Override
	public void pause() {
		vunglePub.onPause();
	}

	@Override
	public void resume() {
		vunglePub.onResume();
	}
}
