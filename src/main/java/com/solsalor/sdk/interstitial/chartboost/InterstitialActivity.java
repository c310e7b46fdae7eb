/*
 * Hosts the Chartboost SDK and forwards this activity's lifecycle calls to it. onCreate reads the
 * app ID, signature and provider from the intent extras and installs a ChartboostDelegateImpl.
 * onResume requests an ad when none is ready, then either finishes in register mode or shows the
 * cached ad in show mode. The delegate finishes the activity when the ad closes, is dismissed or
 * fails to load.
 */
package com.solsalor.sdk.interstitial.chartboost;

import android.app.Activity;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class InterstitialActivity extends Activity {

	static final String EXTRA_REGISTER_AND_EXIT = "registerAndExit";

	static final String EXTRA_APP_ID = "chartboostAppId";

	static final String EXTRA_SIGNATURE = "chartboostSignature";

	static final String EXTRA_PROVIDER = "chartboostProvider";

	/**
	 * Read by the delegate to tag click and display events.
	 */
	String provider;

	@Override
	public void onBackPressed() {
		Chartboost.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String appId = getIntent().getStringExtra(EXTRA_APP_ID);
		String signature = getIntent().getStringExtra(EXTRA_SIGNATURE);
		provider = getIntent().getStringExtra(EXTRA_PROVIDER);

		Chartboost.startWithAppId(this, appId, signature);
		Chartboost.setDelegate(new ChartboostDelegateImpl(this));
		Chartboost.setAutoCacheAds(true);
		Chartboost.onCreate(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		Chartboost.onResume(this);

		// This check runs before the request below, so an ad requested during this resume is never
		// shown in the same resume.
		boolean interstitial = Chartboost.hasInterstitial("Default");

		if (!interstitial) {
			Chartboost.cacheInterstitial("Default");
		}

		// for registration just exit after we start the chartboost
		if (getIntent().getBooleanExtra(EXTRA_REGISTER_AND_EXIT, false)) {
			// finish() does not stop execution, so return to skip the show check in register mode.
			finish();
			return;
		}

		// show interstitial when no view is visible
		if (!Chartboost.isAnyViewVisible() && interstitial) {
			Chartboost.showInterstitial("Default");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}

}
