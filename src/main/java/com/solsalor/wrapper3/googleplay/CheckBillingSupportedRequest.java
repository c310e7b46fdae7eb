/*
 * Asks the billing service whether billing is supported, optionally for one item type, and reports
 * the answer at once through BillingDispatcher.forwardSupportCheck instead of waiting for a
 * callback.
 */
package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.RemoteException;

class CheckBillingSupportedRequest extends BillingRequest {

    final GooglePlayBillingService service;
    final String itemType;
    
    public CheckBillingSupportedRequest(GooglePlayBillingService service, String itemType) {
        super(service, -1);
        this.service = service;
        this.itemType = itemType;
    }

    @Override
    protected long perform() throws RemoteException {
        Bundle request = createRequestBundle("CHECK_BILLING_SUPPORTED");
        // Without an item type, the ITEM_TYPE key is left out of the request.
        if (itemType != null) {
            request.putString("ITEM_TYPE", itemType);
        }
        Bundle response = GooglePlayBillingService.billingService.sendRequest(request);
        // A missing RESPONSE_CODE reads as -1, which never equals RESULT_OK's ordinal 0, so it is
        // reported as unsupported.
        int responseCode = response.getInt("RESPONSE_CODE", -1);        
        BillingDispatcher.forwardSupportCheck(responseCode == BillingResultCode.RESULT_OK.ordinal(), itemType);	    	
        // The answer has already been forwarded, so no request id is returned.
        return BillingConstants.NO_REQUEST_ID;    	
    }
}
