/*
 * Configures and drives Chartboost interstitials for the host app. configure reads and checks the
 * app ID and signature, then register starts InterstitialActivity in register-and-exit mode so the
 * SDK gets started. showInterstitial later starts the same activity in show mode, and only when
 * hasInterstitial finds a cached ad. setAdEventListener stores the listener for this class and
 * also publishes it to ChartboostListenerHolder for the delegate. destroy releases that holder
 * again.
 */
package com.solsalor.sdk.interstitial.chartboost;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.AbstractInterstitialService;
import calsalio.quadbikespro.wrap.TextSink;

import com.chartboost.sdk.Chartboost;
import com.solsalor.util.StringUtil;

import java.util.Map;

/**
 * An interstitial Service implementation that shows Chartboost interstitials.
 * 
 */
public class ChartboostService extends AbstractInterstitialService {

	private static final String PROVIDER = "chartboost";

	private static final String APP_ID_KEY = "chartboostAppId";

	private static final String SIGNATURE_KEY = "chartboostSignature";

	private String appId;

	private String signature;

	@Override
	public void setAdEventListener(TextSink listener) {
		this.adEventListener = listener;
		ChartboostListenerHolder.init(listener);
	}

	@Override
	public void configure(Map params) {
		// A value that is not a String makes these casts throw ClassCastException; a missing key
		// yields null.
		appId = (String) params.get(APP_ID_KEY);
		signature = (String) params.get(SIGNATURE_KEY);

		if (StringUtil.isEmpty(appId)) {
			throw new IllegalArgumentException(APP_ID_KEY + " must not be empty");
		}
		if (StringUtil.isEmpty(signature)) {
			throw new IllegalArgumentException(SIGNATURE_KEY + " must not be empty");
		}

		// A configure that passes both checks therefore also launches InterstitialActivity through
		// activityHolder.
		register();
	}

	@Override
	public boolean hasInterstitial() {

		boolean interstitial;
		try {
			// An IllegalStateException from the SDK is treated the same as no ad being available.
			interstitial = Chartboost.hasInterstitial("Default");
		}
		catch (IllegalStateException e) {
			// ignored
			interstitial = false;
		}
		
		
		Log.d(getClass().getSimpleName(), "hasInterstitial: " + interstitial);
		if (!interstitial) {
			// A missing ad is reported with the provider name on every check, including the check
			// made inside showInterstitial.
			adEventListener.acceptTertiary(PROVIDER);
		}
		return interstitial;
	}

	@Override
	public boolean isCurrentActivity(String refclass) {
		return activityHolder.getActivity().getClass().getName().equals(refclass);
	}

	@Override
	public String getProvider() {
		return PROVIDER;
	}

	/**
	 * With registerAndExit true, the intent carries the extra that makes InterstitialActivity
	 * finish right after starting the SDK. Without it, the activity reads false and runs in show
	 * mode.
	 */
	private Intent createIntent(boolean registerAndExit) {
		Intent intent = new Intent();
		intent.setClass(activityHolder.getContext(), InterstitialActivity.class);
		intent.putExtra(InterstitialActivity.EXTRA_APP_ID, appId);
		intent.putExtra(InterstitialActivity.EXTRA_SIGNATURE, signature);
		intent.putExtra(InterstitialActivity.EXTRA_PROVIDER, PROVIDER);
		if (registerAndExit) {
			intent.putExtra(InterstitialActivity.EXTRA_REGISTER_AND_EXIT, true);
		}
		return intent;
	}

	@Override
	public void showInterstitial() {
		boolean ia = hasInterstitial();
		Log.d(getClass().getSimpleName(), "showInterstitial: " + ia);

		if (ia) {
			Intent intent = createIntent(false);
			activityHolder.getActivity().startActivity(intent);
		}
	}

	@Override
	public void register() {
		// activity must be created to init the sdk
		Intent intent = createIntent(true);
		activityHolder.getActivity().startActivity(intent);
	}

	@Override
	public void destroy() {
		ChartboostListenerHolder.release();
		try {
			Chartboost.onDestroy(activityHolder.getActivity());
		}
		catch (Exception e) {
			Log.d(getClass().getSimpleName(), "failed to destroy chartboost", e);
		}
	}

}
