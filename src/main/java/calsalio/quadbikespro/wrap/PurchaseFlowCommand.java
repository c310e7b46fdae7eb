package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.shared.d44ad467744c49e9a899054d65de3f09;

import java.util.List;

/**
 * This command assigns the purchase flow to a purchase ticket.
 */
public class PurchaseFlowCommand extends BaseCommandHandler {

    /**
     * Assumes the envelope is an IntMessage and throws ClassCastException for any other type.
     */
    @Override
    public List a(d44ad467744c49e9a899054d65de3f09 envelope) {
        return runPurchaseFlow((IntMessage) envelope);
    }
    /**
     * Assign the purchase flow to the purchase ticket
     * @param startPurchaseFlow - message carrying the purchase ticket
     * @return always null
     */
    public List runPurchaseFlow(IntMessage startPurchaseFlow) {
        try {
            b.f().a().a(startPurchaseFlow.value);
        } catch (IllegalStateException ex) {
            Log.i(getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!");
        }
        return null;
    }
}
