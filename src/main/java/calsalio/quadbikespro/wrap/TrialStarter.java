package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

/**
 * The handler Flow.registerModules binds to NoDataRecord; the first commit gives it no body, so it
 * answers nothing (the trial itself starts through StartTrialHandler and its FREE_TRIAL_ENABLED
 * check).
 */
public class TrialStarter extends BaseDataQuery {

    @Override
    public List queryAll(Envelope envelope) {
        return null;
    }
}
