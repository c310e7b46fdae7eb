package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Billing message bound by BillingContext; the code reads none of its fields, so it carries none.
 */
public class RetryCount extends AbstractProgressTracker {

    @Override
    public Integer getId() {
        return bbef51df33b347129b7e5078d33680b3.cj;
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
    public void writeTo(DataOutputStream out) {
    }
}
