package calsalio.quadbikespro.wrap;

import java.util.HashSet;
import java.util.Set;

/**
 * Listens to the interstitial services during one trial state: clicks and displays are posted
 * through the ad event reporter at once, services that were not ready are collected.
 */
public class AnalyticsTracker implements TextSink {

	private final TrialState state;

	private final Set<String> seenIds = new HashSet<String>();

	public AnalyticsTracker(TrialState state) {
		this.state = state;
	}

	/** The names of the services that reported they were not ready. */
	public Set<String> getSeenIds() {
		return seenIds;
	}

	@Override
	public void acceptPrimary(String serviceName) {
		post(serviceName, AdEventReporter.CLICK_EVENT);
	}

	@Override
	public void acceptSecondary(String serviceName) {
		post(serviceName, AdEventReporter.HAS_VIDEO_EVENT);
	}

	@Override
	public void acceptTertiary(String serviceName) {
		seenIds.add(serviceName);
	}

	private void post(String serviceName, String event) {
		FreeTrialManager.tracker.postEvent(serviceName, event, state.getLabel(), System.currentTimeMillis());
	}
}
