/*
 * Base class for one request to the market billing service: subclasses build a Bundle with
 * createRequestBundle and send it in perform. enqueue first tries execute. If the shared service
 * interface is not available yet, it binds and parks the request in
 * GooglePlayBillingService.pendingRequests. A sent request that returns a non-negative id is
 * stored in pendingCallbacks under that id.
 */
package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.RemoteException;

abstract class BillingRequest {
    protected long requestId;    
    private final int type;
    
    final GooglePlayBillingService service;
    
    public BillingRequest(GooglePlayBillingService service, int requestType) {    	
    	this.service = service;
    	this.type = requestType;
    }
    
    public int getType() {
    	return type;
    }
    
    /**
     * Every request carries its type string, the service's current apiVersion and the package
     * name; subclasses add their own keys.
     */
    protected Bundle createRequestBundle(String type) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", type);
        request.putInt("API_VERSION", this.service.apiVersion);
        request.putString("PACKAGE_NAME", this.service.getPackageName());
        return request;
    }
    
    /**
     * Clearing the shared reference makes each later execute return false until the service is
     * bound again.
     */
    protected void onRemoteError(RemoteException e) {
        GooglePlayBillingService.billingService = null;
    }
    
    /**
     * Does nothing by default; RestoreTransactionsRequest overrides it.
     */
    protected void onResult(BillingResultCode result) {
    }

    /**
     * Returns false only when execute fails and binding also fails.
     */
    public boolean enqueue() {
        if (execute()) {
            return true;            
        } 
        else if (this.service.bindBillingService()) {
            GooglePlayBillingService.pendingRequests.add(this);
            return true;            
        } 
        else {
            return false;
        }
    }
    
    public boolean execute() {
        if (GooglePlayBillingService.billingService == null) {
            return false;
        }
        try {
            requestId = perform();
            // Requests with a negative id are not kept for a later callback.
            if (requestId >= 0) {
            	GooglePlayBillingService.pendingCallbacks.put(requestId, this);
            }
            // True means the request was sent, whether or not an id was stored.
            return true;
        } 
        catch (RemoteException e) {
            onRemoteError(e);
            return false;
        }
    }
    
    protected abstract long perform() throws RemoteException;	
}
