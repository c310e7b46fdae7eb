package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.Envelope;

import java.util.Date;
import java.util.List;

public class PurchaseHandler extends BaseCommandHandler {
    public List addPurchase(SessionInfoMessage purchaseData) {
        // The enum lookups throw if the item type or state names don't match a constant exactly.
        this.owner.getPurchaseCache().addPurchase(new SdkPurchase(ItemType.valueOf(purchaseData.sessionId), purchaseData.userId, purchaseData.authToken, new Date(purchaseData.timestamp), PurchaseState.valueOf(purchaseData.deviceId), purchaseData.email, purchaseData.locale, purchaseData.extraData));
        // Always returns null after recording the purchase.
        return null;
    }

    @Override
    public List queryAll(Envelope envelope) {
        // The envelope is assumed to be SessionInfoMessage; any other type throws ClassCastException.
        return addPurchase((SessionInfoMessage) envelope);
    }
}
