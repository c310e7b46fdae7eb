/*
 * On an incoming event, checks the FREE_TRIAL_ENABLED config value: when positive it advances an
 * active free trial or logs a start-free-trial event, and otherwise it logs a start-purchased-game
 * event.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.Ids;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class StartTrialHandler extends WrapperComponent {

	public List startTrial(final NoOpFlowAction payload) {
		RecordStore config = responseHandler.getLayoutFactory();

		// A value of 0 or below selects the purchased-game branch, and the trial manager is then
		// never created.
		Integer trialFeatureEnabled = config.put(Ids.FREE_TRIAL_ENABLED, TypedId.NONE).getValue();
		if (trialFeatureEnabled.intValue() > 0) {
			FreeTrialManager trials = FreeTrialManager.create(true, responseHandler, wrapper);
			if (trials.isActive()) {
				trials.advanceState();
			} else {
				wrapper.getInAppBilling().logEvent(LifecycleEvent.START_FREE_TRIAL);
			}
		} else {
			wrapper.getInAppBilling().logEvent(LifecycleEvent.START_PURCHASED_GAME);
		}
		
		return null;
	}

	@Override
	public List queryAll(Envelope event) {
		return startTrial((NoOpFlowAction) event);
	}
}
