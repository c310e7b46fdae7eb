/*
 * Turns an incoming envelope into an SdkPurchase and adds it to the owner's purchase cache.
 * queryAll casts the envelope to PurchaseData and hands it to addPurchase, which builds the
 * purchase field by field and returns null instead of a list.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.Envelope;

import java.util.Date;
import java.util.List;

public class PurchaseHandler extends BaseCommandHandler {
    public List addPurchase(PurchaseData purchaseData) {
        // The item type and state strings go through valueOf, and the purchase time, a long, is
        // wrapped in a Date. Every other field is passed through unchanged.
        this.owner.getPurchaseCache().addPurchase(new SdkPurchase(ItemType.valueOf(purchaseData.getItemType()), purchaseData.getOrderId(), purchaseData.getItemId(), new Date(purchaseData.getPurchaseTime()), PurchaseState.valueOf(purchaseData.getState()), purchaseData.getDeveloperPayload(), purchaseData.getToken(), purchaseData.getProvider()));
        return null;
    }

    @Override
    public List queryAll(Envelope envelope) {
        // The cast throws ClassCastException if the envelope is not a PurchaseData.
        return addPurchase((PurchaseData) envelope);
    }
}
