/*
 * Forwards Vungle playback events for one VungleService to its listener under the service's name.
 * onAdEnd sends acceptPrimary only when its flag is true, and every video view sends
 * acceptSecondary. Other events are ignored, and nothing is sent while the listener is null.
 */
package com.solsalor.sdk.interstitial.vungle;

import com.vungle.publisher.EventListener;

class VungleEventListener implements EventListener {

	final VungleService service;

	VungleEventListener(VungleService service) {
		this.service = service;
	}

	@Override
	public void onAdEnd(boolean arg0) {
		if (arg0 && service.listener != null) service.listener.acceptPrimary(service.getName());
	}

	@Override
	public void onAdStart() {}

	@Override
	public void onAdUnavailable(String arg0) {}

	@Override
	public void onCachedAdAvailable() {}

	@Override
	public void onVideoView(boolean arg0, int arg1, int arg2) {
		if (service.listener != null) {
			service.listener.acceptSecondary(service.getName());
		}
	}
}
