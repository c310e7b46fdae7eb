/*
 * Stand-in for the Chartboost SDK's ChartboostDelegate (an ad service, not rebuilt): the
 * callbacks the wrapper overrides, each doing nothing by default.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {

	public void didClickInterstitial(String location) {
	}

	public void didCloseInterstitial(String location) {
	}

	public void didDismissInterstitial(String location) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}
}
