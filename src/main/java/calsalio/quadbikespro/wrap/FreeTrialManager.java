/*
 * Drives a free-trial flow through a TrialStateMachine and an interstitial session held in static
 * fields shared by all instances. create resolves the starting state and tries to load or prepare
 * an interstitial. When that fails, it advances the state and reports no-video events for the
 * network names seen. initialize swaps in a real InterstitialManager, and the static lifecycle
 * hooks forward to it. advanceState applies the next state and then either shows the interstitial
 * or moves the product ids at the start of the trial.
 */
package calsalio.quadbikespro.wrap;

import java.util.Map;
import java.util.Set;

public class FreeTrialManager {

	private TrialStateMachine state = null;
	/**
	 * Starts as a NoOpScreen until initialize or setSession replaces it.
	 */
	private static InterstitialManager trialSession = new NoOpScreen(null, null);
	private static AppModule gameServices;
	static AdEventReporter tracker;
	private final com.solsalor.wrapper3.WrapperServices flowContext;

	public FreeTrialManager(final TrialStateMachine store, final AppModule services, final com.solsalor.wrapper3.WrapperServices wrapper) {
		this.state = store;
		// gameServices is static and set only here, so initialize needs a manager to have been
		// constructed first.
		gameServices = services;
		this.flowContext = wrapper;
	}

	/**
	 * Load correct state and set up a manager with it.
	 *
	 * @return the {@link FreeTrialManager} managing the state of the trial
	 */
	public static FreeTrialManager create(boolean freshInstall, AppModule wrapper, com.solsalor.wrapper3.WrapperServices wrapperServices) {
		TrialStateMachine current = TrialStateMachine.resolveState(freshInstall, wrapper);
		final TrialState state = current.getState();
		AnalyticsTracker tracking = new AnalyticsTracker(state);
		if (trialSession != null) {
			trialSession.setListener(tracking);
		}
		if (state.equals(TrialState.BEFORE_FREE_TRIAL_STATE)) {
			// If no interstitial loads, the machine is moved past the pre-trial state; otherwise
			// the serving network is removed from the seen set so it is not reported.
			if (!trialSession.loadWithRetry()) {
				current = current.advanceState();
			} else {
				tracking.getSeenIds().remove(trialSession.getActiveServiceName());
			}
			// trackStates uses the static tracker, which this class assigns only in initialize, so
			// initialize must have run before this point.
			trackStates(tracking.getSeenIds(), state);
		} else if (state.equals(TrialState.AFTER_FREE_TRIAL_STATE)) {
			if (trialSession == null || !trialSession.prepare()) {
				current = current.advanceState();
				trackStates(tracking.getSeenIds(), state);
			}
		}

		return new FreeTrialManager(current, wrapper, wrapperServices);
	}

	public static void endTrial() {
		trialSession.onStart();
	}

	public static void initialize(PagedList items, Map callbacks) {
		trialSession = new InterstitialManager(items, callbacks);
		gameServices.getSettings().dispatch(trialSession);
		trialSession.init((Map) null);
		if (tracker == null) {
			tracker = com.solsalor.sdk.interstitial.InterstitialContextImpl.getExistingInstance().getService();
		}
	}

	public static void configure(AppModule wrapper) {
		TrialStateMachine.resetTrialFlags(wrapper);
	}

	/**
	 * Override InterstitialManager.
	 */
	static void setSession(InterstitialManager courier) {
		trialSession = courier;
	}

	/**
	 * Posts one NoVideo event per network name, tagged with the state label and the current time.
	 */
	private static void trackStates(final Set<String> seen, final TrialState trialState) {
		for (String name : seen) {
			tracker.postEvent(name, "NoVideo", trialState.getLabel(), System.currentTimeMillis());
		}
	}

	public static boolean isEligible(final String location) {
		return trialSession.isEnabledFor(location);
	}

	/** Shows an interstitial from the first network that has one ready (ShowInterstitialHandler). */
	static void showInterstitial() {
		if (trialSession.prepare()) {
			trialSession.show();
		}
	}

	public static void onTrialStarted() {
		trialSession.onDestroy();
	}

	public static void onTrialPaused() {
		trialSession.onStop();
	}

	public static void onTrialResumed() {
		trialSession.onClose();
	}

	public static void onTrialEnded() {
		trialSession.onResume();
	}

	public boolean isActive() {
		// Any state other than NO_STATE counts as active.
		return !state.getState().equals(TrialState.NO_STATE);
	}
	
	public void advanceState() {
		// The switch runs on the state after applyState, not the one before it.
		state.applyState();
		switch (state.getState()) {
			case BEFORE_FREE_TRIAL_STATE:
				trialSession.show();
				return;
			case BEGIN_FREE_TRIAL_STATE: {
				// move the current product id to the last one and reset the current one
				RecordStore store = gameServices.getLayoutFactory();
				// The id is read before CURRENT_PRODUCT_ID is registered as 0, which is what lets
				// it be copied to LAST_PRODUCT_ID.
				int lastProductId = store.put(com.solsalor.shared.Keys.CURRENT_PRODUCT_ID, TypedId.NONE).getValue();
				store.register(new TypedId(com.solsalor.shared.Keys.LAST_PRODUCT_ID, lastProductId));
				store.register(new TypedId(com.solsalor.shared.Keys.CURRENT_PRODUCT_ID, Integer.valueOf(0)));
				flowContext.getInAppBilling().logEvent(LifecycleEvent.START_FREE_TRIAL);
				return;
			}
			case AFTER_FREE_TRIAL_STATE:
				trialSession.show();
				return;
			default:
				return;
		}
	}
}
