package com.solsalor.wrapper3.googleplay;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market for the purchase screen of an item and hands its intent to the dispatcher; the
 * market's answer to the purchase comes back through onResult.
 */
class PurchaseRequest extends BillingRequest {
    final String productId;
    /** The developer payload sent with the purchase; the result handler reads the request code from it. */
    final String signedData;
    final String itemType;

    public PurchaseRequest(GooglePlayBillingService service, String productId, String developerPayload, String itemType) {
        super(service, -1);
        this.productId = productId;
        this.signedData = developerPayload;
        this.itemType = itemType;
    }

    @Override
    protected long perform() throws RemoteException {
        Bundle request = createRequestBundle("REQUEST_PURCHASE");
        request.putString("ITEM_ID", productId);
        if (signedData != null) {
            request.putString("DEVELOPER_PAYLOAD", signedData);
        }
        if (itemType != null) {
            request.putString("ITEM_TYPE", itemType);
        }
        Bundle response = GooglePlayBillingService.billingService.sendRequest(request);
        PendingIntent purchaseIntent = response.getParcelable("PURCHASE_INTENT");
        if (purchaseIntent == null) {
            return BillingConstants.NO_REQUEST_ID;
        }
        BillingDispatcher.forwardIntent(service, purchaseIntent, new Intent());
        return response.getLong("REQUEST_ID", BillingConstants.NO_REQUEST_ID);
    }

    @Override
    protected void onResult(BillingResultCode result) {
        BillingDispatcher.forwardPurchaseResult(service, this, result);
    }
}
