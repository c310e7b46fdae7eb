/*
 * Receives Chartboost interstitial callbacks for one InterstitialActivity. Clicks and displays are
 * sent to the TextSink kept in ChartboostListenerHolder, tagged with the activity's provider name,
 * so that holder must be initialised or getInstance throws. A close, a dismiss or a load failure
 * finishes the activity.
 */
package com.solsalor.sdk.interstitial.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class ChartboostDelegateImpl extends ChartboostDelegate {

	final InterstitialActivity activity;

	ChartboostDelegateImpl(InterstitialActivity activity) {
		this.activity = activity;
	}

	private void finishActivity() {
		activity.finish();
	}

	@Override
	public void didClickInterstitial(String location) {
		ChartboostListenerHolder.getInstance().getListener().acceptPrimary(activity.provider);
	}

	@Override
	public void didCloseInterstitial(String location) {
		finishActivity();
	}

	@Override
	public void didDismissInterstitial(String location) {
		// Requests a new interstitial for the same location before finishing, so a later check can
		// find one cached.
		Chartboost.cacheInterstitial(location);
		finishActivity();
	}

	@Override
	public void didDisplayInterstitial(String location) {
		ChartboostListenerHolder.getInstance().getListener().acceptSecondary(activity.provider);
	}

	@Override
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
		finishActivity();
	}

}
