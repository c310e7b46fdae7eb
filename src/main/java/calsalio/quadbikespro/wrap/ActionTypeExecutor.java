package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.shared.Envelope;

import java.util.List;

/**
 * Reports an operator payment that did not succeed to the callback of the purchase under way.
 */
public class ActionTypeExecutor extends BaseCommandHandler {

    @Override
    public List queryAll(Envelope envelope) {
        ActionType result = ((ActionTypeMessage) envelope).actionType;
        if (result != ActionType.SUCCESS) {
            try {
                owner.getPurchaseSession().getContext().getCallback()
                        .onError(new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, result.name()));
            } catch (IllegalStateException e) {
                Log.i(getClass().getSimpleName(), "No purchase under way for payment result " + result);
            }
        }
        return null;
    }
}
