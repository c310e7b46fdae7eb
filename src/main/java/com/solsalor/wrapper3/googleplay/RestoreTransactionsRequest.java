/*
 * Asks the billing service to restore past transactions, tagging the request with a fresh nonce
 * from NonceManager. The delayed monitor is started before the request is sent. On a non-OK
 * response the monitor is stopped, RESTORE_PENDING is set, profiles are stopped and the service is
 * marked as reconnecting. The final result goes to the listener through BillingDispatcher.
 */
package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.RemoteException;

import calsalio.quadbikespro.wrap.FlagValue;

import com.solsalor.shared.StoreKeys;

class RestoreTransactionsRequest extends BillingRequest {
    private long requestNonce;
    
    final GooglePlayBillingService service3;
    
    public RestoreTransactionsRequest(GooglePlayBillingService inner) {
        super(inner, -1);
        this.service3 = inner;
    }

    @Override
    protected long perform() throws RemoteException {
    	// startMonitor starts nothing if a monitor is already running.
    	service3.billingHelper.startMonitor();
    	
        requestNonce = NonceManager.generateNonce();
        Bundle request = createRequestBundle("RESTORE_TRANSACTIONS");
        request.putLong("NONCE", requestNonce);
        Bundle response = GooglePlayBillingService.billingService.sendRequest(request);
        
        // A missing code reads as -1 and is handled as a failure.
        int responseCode = response.getInt("RESPONSE_CODE", -1);        
        if (responseCode != BillingResultCode.RESULT_OK.ordinal()) {
        	service3.billingHelper.stopMonitor();
        	service3.wrapper.getLayoutFactory().register(new FlagValue(StoreKeys.RESTORE_PENDING, Boolean.TRUE));
        	service3.wrapper.getProfiles().onStop();
        	service3.reconnecting = true;
        }
        
        return response.getLong("REQUEST_ID", BillingConstants.NO_REQUEST_ID);        
    }

    @Override
    protected void onRemoteError(RemoteException e) {
        super.onRemoteError(e);
        // The nonce generated for this attempt is passed to forgetNonce once the remote call has
        // failed.
        NonceManager.forgetNonce(requestNonce);
    }
    
    @Override
    protected void onResult(BillingResultCode result) {
    	// The service object is passed as the Context argument.
    	BillingDispatcher.forwardRestoreResult(service3, this, result);
    }
}
