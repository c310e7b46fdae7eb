package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for a market billing service in another process: each request is sent through the binder
 * as the transaction that MarketBillingStub answers.
 */
class PurchaseCanceledEvent implements MarketBillingInterface {
    private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

    private final IBinder remote;

    PurchaseCanceledEvent(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Bundle sendRequest(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(MarketBillingStub.TRANSACTION_sendRequest, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
