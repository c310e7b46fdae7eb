package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.shared.Envelope;

import java.util.List;

public class PurchaseFlowAssigner extends BaseCommandHandler {

    /**
     * Drops the record keyed by the message count, then merges the message values into the
     * purchases map; an IllegalStateException is only logged, and the result is always null.
     */
    public List assignPurchaseTicket(ResultMessage message) {
        try {
            owner.getPurchaseSession().getContext().setPurchaseId(Integer.valueOf(message.count));
            owner.getPurchaseSession().getContext().getExtras().putAll(message.values);
        } catch (IllegalStateException e) {
            Log.i(getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!");
        }
        return null;
    }

    @Override
    public List queryAll(Envelope message) {
        return assignPurchaseTicket((ResultMessage) message);
    }
}
