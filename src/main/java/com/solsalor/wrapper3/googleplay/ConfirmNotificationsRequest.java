/*
 * Sends the given notification ids to the billing service in a CONFIRM_NOTIFICATIONS request and
 * returns the request id the service gives back.
 */
package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.RemoteException;

class ConfirmNotificationsRequest extends BillingRequest {

    final GooglePlayBillingService service4;
    
    private final String[] notifyIds;

    public ConfirmNotificationsRequest(GooglePlayBillingService service, int type, String[] notifyIds) {
        super(service, type);
        this.service4 = service;
        this.notifyIds = notifyIds;
    }

    @Override
    protected long perform() throws RemoteException {
        Bundle request = createRequestBundle("CONFIRM_NOTIFICATIONS");        
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = GooglePlayBillingService.billingService.sendRequest(request);

        // Without a REQUEST_ID in the response, NO_REQUEST_ID is returned; execute stores the
        // request only if the returned value is non-negative.
        return response.getLong("REQUEST_ID", BillingConstants.NO_REQUEST_ID);        
    }
}
