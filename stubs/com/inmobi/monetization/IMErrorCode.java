/*
 * Stand-in for the InMobi SDK's IMErrorCode (an ad service, not rebuilt): the reason passed to
 * IMInterstitialListener.onInterstitialFailed.
 */
package com.inmobi.monetization;

public enum IMErrorCode {
	INVALID_REQUEST, INVALID_STATE
}
