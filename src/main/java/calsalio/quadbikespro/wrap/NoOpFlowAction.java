package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;

/**
 * The no-payload flow message that GameStartup and ConnectionStateTask post; Flow binds it to
 * StartTrialHandler.
 */
public class NoOpFlowAction extends EmptyMessage {

    @Override
    public Integer getId() {
        return Constants.TYPE_NOOP_FLOW;
    }
}
