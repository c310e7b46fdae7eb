/*
 * Acts as the Android binding callback for a provider: on connect it converts the binder through
 * the owner's asInterface, stores it in the owner's service field and gives it to the decorated
 * RemoteBillingProvider. On disconnect it clears the field, so awaitConnection waits again.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {

    final AbstractServiceBillingProvider owner;

    BillingServiceConnection(final AbstractServiceBillingProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        owner.service = owner.asInterface(service);
        ((RemoteBillingProvider) owner.decorated).setService(owner.service);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        owner.service = null;
    }
}
