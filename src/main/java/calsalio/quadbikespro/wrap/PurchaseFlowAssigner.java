package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.shared.Message;

import java.util.List;

public class PurchaseFlowAssigner extends BaseCommandHandler {

    /**
     * Drops the record keyed by the message count, then merges the message values into the
     * purchases map; an IllegalStateException is only logged, and the result is always null.
     */
    public List assignPurchaseTicket(ResultMessage message) {
        try {
            BillingManager.getInstance().getRecords().remove(Integer.valueOf(message.count));
            BillingManager.getInstance().getRecords().getPurchases().putAll(message.values);
        } catch (IllegalStateException e) {
            Log.i(getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!");
        }
        return null;
    }

    @Override
    public List process(Message message) {
        return assignPurchaseTicket((ResultMessage) message);
    }
}
