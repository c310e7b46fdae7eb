package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Request for the purchase information of the given notifications, guarded
 * by a nonce.
 */
class GetPurchaseInfoRequest extends BillingRequest {

    private final String[] notifyIds;
    private long nonce;
    final com.solsalor.wrapper3.googleplay.GooglePlayBillingService service2;

    /**
     * Construct a new purchase information request.
     */
    public GetPurchaseInfoRequest(final GooglePlayBillingService _service, int startId, final String[] notifyIds) {
        super(_service, startId);
        this.service2 = _service;
        this.notifyIds = notifyIds;
    }

    @Override
    protected void onRemoteError(RemoteException e) {
        super.onRemoteError(e);
        // Forgets the nonce from the latest perform, so isNonceKnown no longer accepts it.
        NonceManager.forgetNonce(nonce);
    }

    /**
     * Executes this request.
     */
    @Override
    protected long perform() throws RemoteException {
        // A fresh nonce is registered on every attempt, before the request is sent.
        nonce = NonceManager.generateNonce();
        Bundle request = createRequestBundle("GET_PURCHASE_INFORMATION");
        request.putLong("NONCE", nonce);
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = GooglePlayBillingService.billingService.sendRequest(request);

        // A response without REQUEST_ID yields BillingConstants.NO_REQUEST_ID.
        long requestIdentity = response.getLong("REQUEST_ID", BillingConstants.NO_REQUEST_ID);
        return requestIdentity;
    }
}
