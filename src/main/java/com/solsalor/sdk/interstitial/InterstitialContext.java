package com.solsalor.sdk.interstitial;

import calsalio.quadbikespro.wrap.AdEventReporter;

/**
 * Provides the services of the interstitial context.
 * 
 */
public interface InterstitialContext {

	/**
	 * Returns the ad event reporter.
	 */
	AdEventReporter getService();

	/**
	 * Returns the facade used to read the advertising ID.
	 */
	GooglePlayServicesAdsFacade getPlayServicesFacade();

}
