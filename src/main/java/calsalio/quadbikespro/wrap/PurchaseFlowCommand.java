package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.shared.Envelope;

import java.util.List;

/**
 * This command assigns the purchase flow to a purchase ticket.
 */
public class PurchaseFlowCommand extends BaseCommandHandler {

    /**
     * Assumes the envelope is an IntMessage and throws ClassCastException for any other type.
     */
    @Override
    public List queryAll(Envelope envelope) {
        return runPurchaseFlow((IntMessage) envelope);
    }
    /**
     * Assign the purchase flow to the purchase ticket
     * @param startPurchaseFlow - message carrying the purchase ticket
     * @return always null
     */
    public List runPurchaseFlow(IntMessage startPurchaseFlow) {
        try {
            owner.getPurchaseSession().getContext().setPurchaseId(Integer.valueOf(startPurchaseFlow.value));
        } catch (IllegalStateException ex) {
            Log.i(getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!");
        }
        return null;
    }
}
