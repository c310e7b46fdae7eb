package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

/**
 * Handles the SHOW_INTERSTITIAL message, whose payload is the ad event record that
 * {@link AdEventReporter} posts: the wrapper's interstitial manager shows an ad from the first
 * network that has one ready, on the main thread. The message needs no answer.
 */
public class ShowInterstitialHandler extends BaseDataQuery {

	@Override
	public List queryAll(Envelope message) {
		responseHandler.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FreeTrialManager.showInterstitial();
			}
		});
		return null;
	}
}
