/*
 * Stand-in for the Chartboost SDK's CBError (an ad service, not rebuilt): the impression error
 * type passed to ChartboostDelegate.didFailToLoadInterstitial.
 */
package com.chartboost.sdk.Model;

public final class CBError {

	private CBError() {
	}

	public enum CBImpressionError {
		INVALID_CREDENTIALS, NO_AD_FOUND
	}
}
