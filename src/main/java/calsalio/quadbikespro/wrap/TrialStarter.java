package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

/**
 * Bound to NoDataRecord (Flow.registerModules): the server's message starts the free trial with the
 * START_FREE_TRIAL event; the trial's own checks (timer, expiry, AppActivity gate) still apply.
 */
public class TrialStarter extends WrapperComponent {

	@Override
	public List queryAll(Envelope event) {
		wrapper.getInAppBilling().logEvent(LifecycleEvent.START_FREE_TRIAL);
		return null;
	}
}
