/*
 * Binder-side stub for the IMarketBillingService descriptor. A local implementation subclasses it
 * and supplies sendRequest. onTransact unpacks transaction 1 into a Bundle, calls sendRequest and
 * writes the reply. asInterface returns the local object when the binder lives in this process,
 * and otherwise wraps the remote binder in PurchaseCanceledEvent.
 */
package com.solsalor.wrapper3.googleplay;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MarketBillingStub extends Binder implements MarketBillingInterface {
    private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
    static final int TRANSACTION_sendRequest = 1;

    public MarketBillingStub() {
        attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * A null binder gives null; queryLocalInterface finds an object only when the binder was
     * created in this process.
     */
    public static MarketBillingInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
        if (iface instanceof MarketBillingInterface) {
            return (MarketBillingInterface) iface;
        }
        return new PurchaseCanceledEvent(obj);
    }
    
    public IBinder asBinder() {
        return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                // A leading int marks whether a Bundle follows, with 0 meaning null.
                Bundle request = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                
                Bundle response = sendRequest(request);
                reply.writeNoException();
                // The reply uses the same marker: 1 followed by the parcelled Bundle, or 0 for
                // null.
                if (response != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    response.writeToParcel(reply, 1);
                } 
                else {
                    reply.writeInt(0);
                }
                break;
            
            // Answers descriptor queries; any other code gets Binder's default handling.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                break;
                
            default:
                result = super.onTransact(code, data, reply, flags);
        }
        return result;
    }
}
