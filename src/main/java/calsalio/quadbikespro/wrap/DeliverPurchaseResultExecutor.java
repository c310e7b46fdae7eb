/*
 * Turns a purchase-result message into a call on the current purchase session's callback: a
 * cancelled state becomes an error, a purchased state a success and a pending state a pending
 * notice, the last two carrying a purchase built from the message fields.
 */
package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.Envelope;

import java.util.Date;
import java.util.List;

public class DeliverPurchaseResultExecutor extends BaseCommandHandler {

    @Override
    public List queryAll(Envelope envelope) {
        // The envelope must be a SessionInfoMessage, or the cast throws ClassCastException.
        return deliverPurchase((SessionInfoMessage) envelope);
    }

    public List deliverPurchase(SessionInfoMessage message) {
        PurchaseCallback callback = null;
        try {
            // The whole lookup chain is inside the try, so an IllegalStateException from any of
            // these calls ends the method early.
            callback = owner.getPurchaseSession().getContext().getCallback();
        } catch (IllegalStateException ise) {
            // no callback, so the purchase result is ignored
            Log.i(getClass().getSimpleName(), "No callback so ignoring");
            return null;
        }

        // The state is parsed from the deviceId text; the item type is parsed from sessionId the
        // same way below.
        PurchaseState state = PurchaseState.valueOf(message.deviceId);
        // A cancelled purchase builds no purchase object; the callback only gets a REQUEST_FAILED
        // error.
        if (state.equals(PurchaseState.CANCELED)) {
            BillingErrors error = new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, "Payment request failed");
            Log.d(getClass().getSimpleName(), "DeliverPurchaseResultSuccessActionExecutor notifying callback onError(" + error + ")");
            callback.onError(error);

        } else {
            final SdkPurchase purchase = new SdkPurchase();
            purchase.setOrderId(message.userId);
            purchase.setPurchaseTime(new Date(message.timestamp));
            purchase.setState(PurchaseState.valueOf(message.deviceId));
            purchase.setItemType(ItemType.valueOf(message.sessionId));
            purchase.setDeveloperPayload(message.email);
            purchase.setItemId(message.authToken);
            purchase.setToken(message.locale);
            purchase.setProvider(message.extraData);

            // States other than PURCHASED and PENDING build the purchase but notify nothing.
            if (state.equals(PurchaseState.PURCHASED)) {
                Log.d(getClass().getSimpleName(), "DeliverPurchaseResultSuccessActionExecutor notifying callback onSuccess");
                callback.onSuccess(purchase);
            } else if (state.equals(PurchaseState.PENDING)) {
                Log.d(getClass().getSimpleName(), "DeliverPurchaseResultSuccessActionExecutor notifying callback onPending");
                callback.onPending(purchase);
            }
        }
        // Every path returns null; results go out only through the callback.
        return null;
    }

}
