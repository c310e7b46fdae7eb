package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

/**
 * Handles the SHOW_INTERSTITIAL message, whose payload is the ad event record that
 * {@link AdEventReporter} posts. The message needs no answer.
 */
public class ShowInterstitialHandler extends BaseDataQuery {

	@Override
	public List queryAll(Envelope message) {
		return null;
	}
}
