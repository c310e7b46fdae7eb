/*
 * Stand-in for the Vungle publisher SDK's EventListener (an ad service, not rebuilt): the
 * callbacks the wrapper implements.
 */
package com.vungle.publisher;

public interface EventListener {

	void onAdEnd(boolean wasCallToActionClicked);

	void onAdStart();

	void onAdUnavailable(String reason);

	void onCachedAdAvailable();

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
