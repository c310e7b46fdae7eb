package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

/**
 * The handler Flow.registerModules binds to NoDataRecord, a message with no payload: it starts the
 * trial as the wrapper's trial link does (LegacyWrapperFlowManager.checkFreeTrial). A pending
 * ad-gated trial step advances; otherwise the timed trial starts.
 */
public class TrialStarter extends WrapperComponent {

    @Override
    public List queryAll(Envelope envelope) {
        FreeTrialManager trial = FreeTrialManager.create(true, responseHandler, wrapper);
        if (trial.isActive()) {
            trial.advanceState();
        } else {
            wrapper.getInAppBilling().logEvent(LifecycleEvent.START_FREE_TRIAL);
        }
        return null;
    }
}
