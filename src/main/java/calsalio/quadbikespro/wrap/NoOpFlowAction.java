package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The no-payload flow message that GameStartup and ConnectionStateTask post; Flow binds it to
 * StartTrialHandler.
 */
public class NoOpFlowAction extends BaseAction {

    @Override
    public Integer getId() {
        return Constants.TYPE_NOOP_FLOW;
    }

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
    public void writeTo(DataOutputStream out) {
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
