/*
 * Makes an Android bound service the gate for a decorated RemoteBillingProvider. isConnected
 * starts the bind with a BillingServiceConnection, whose callback later fills the shared service
 * field and hands the interface to the decorated provider. Each store call first runs
 * awaitConnection, which polls that field, and then forwards to the decorated provider or, for
 * purchase intents, to the delegate. Store calls made before isConnected therefore wait about one
 * second and then fail. Subclasses supply the package name, the bind intent and the binder
 * conversion.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.ServiceContext;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.IdConstants;

import java.util.List;
import java.util.Map;

/**
 * A Billing implementation which binds to an external Billing implementation
 * installed on the device.
 */
public abstract class AbstractServiceBillingProvider extends DecoratingBillingProvider {

    /**
     * With MAX_RETRIES this bounds awaitConnection's wait: 5 sleeps of 200 ms, about 1000 ms in
     * all.
     */
    private static final long RETRY_DELAY_MS = 200L;
    private static final int MAX_RETRIES = 5;
    protected final BasePurchaseProvider delegate;
    private ServiceConnection connection;
    /**
     * Written by BillingServiceConnection and set back to null on disconnect; null is the only
     * disconnected signal that awaitConnection checks.
     */
    protected IInterface service;
    protected int apiVersion;

    /**
     * The later casts of decorated to RemoteBillingProvider rely on the billing argument being
     * stored by the superclass as decorated.
     */
    protected  AbstractServiceBillingProvider(final RemoteBillingProvider billing, final BasePurchaseProvider delegate) {
        super(billing);
        this.delegate = delegate;
    }

    private ServiceConnection createServiceConnection() {
        return new BillingServiceConnection(this);
    }

    private boolean isDisconnected() {
        return service == null;
    }


    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraData, PurchaseCallback purchaseListener) throws BillingException {
        /* Get the buy intent for the item */
        awaitConnection();
        Log.d(getClass().getSimpleName(),"Getting purchase flow intent from store [itemType: " + itemType + " ,itemId: " + itemId + "]");
        return delegate.startPurchase(itemId, itemType, developerPayload, extraData, purchaseListener);
    }

    public abstract String getServicePackage();

    @Override
    public void onEvent(final AppModule module) {
        super.onEvent(module);
        // The layout factory result for this id is stored as apiVersion before the delegate
        // receives the module, so the delegate's handling runs with apiVersion already set.
        apiVersion = module.getLayoutFactory().put(IdConstants.size_date_group_lower_id, TypedId.NONE).getValue();
        delegate.onEvent(module);
    }

    @Override
    public void handle(final ServiceContext message) {
        super.handle(message);
        delegate.handle(message);
    }

    public abstract IInterface asInterface(IBinder service);

    @Override
    public void consume(String token) throws BillingException {
        awaitConnection();
        ((RemoteBillingProvider) decorated).consume(token);
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {
        awaitConnection();
        return ((RemoteBillingProvider) decorated).isSupported(itemType);
    }

    public abstract Intent getReportName();

    @Override
    public Map getSkuDetails(ItemType itemType, List itemIds) throws BillingException {
        awaitConnection();
        Log.d(getClass().getSimpleName(),"Getting item details from store [itemType: " + itemType + " ,itemIds: " + itemIds + "]");
        return ((RemoteBillingProvider) decorated).getSkuDetails(itemType, itemIds);
    }

    @Override
    public Map getPurchases(ItemType itemType, List itemIds) throws BillingException {
        /* Get the purchases */
        awaitConnection();
        Log.d(getClass().getSimpleName(),"Getting purchases from store [itemType: " + itemType + " ,itemIds: " + itemIds + "]");
        return ((RemoteBillingProvider) decorated).getPurchases(itemType, itemIds);
    }

    @Override
    public boolean isReady() {
        // Readiness means only that the service package is installed; it says nothing about
        // whether a bind has succeeded.
        final PackageManager packageManager = storeContext.getContext().getPackageManager();
        boolean isReady = false;
        try {
            packageManager.getApplicationInfo(getServicePackage(), PackageManager.GET_META_DATA);
            isReady = true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported as not ready instead of being thrown to the caller.
            e.printStackTrace();
        }
        return isReady;
    }

    @Override
    public boolean isConnected() {
        // Each call builds a new connection and overwrites the field, so dispose unbinds the
        // connection from the latest call. The return value only reports whether the bind was
        // accepted; the service field is filled later by the connection callback.
        this.connection = createServiceConnection();
        return storeContext.getContext().bindService(getReportName(), this.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void dispose() {
        // Unbinding happens only after the callback has set service; clearing the field afterwards
        // makes later store calls wait and fail in awaitConnection.
        if (this.service != null) {
            storeContext.getContext().unbindService(this.connection);
            this.service = null;
        }
    }

    @Override
    public ItemSource getStore() {
        return ItemSource.EXTERNAL_STORE;
    }

    /**
     * Blocks the calling thread while polling. An interrupted sleep does not decrement retry, so
     * interrupts do not use up the budget.
     */
    protected void awaitConnection() throws BillingException {
        int retry = MAX_RETRIES;
        while (isDisconnected() && retry > 0) {
            try {
                Thread.sleep(RETRY_DELAY_MS);
                retry--;
            } catch (InterruptedException ignored) {
            }
        }
        // Reached once the retries are spent with service still null.
        if (isDisconnected()) {
            throw new BillingException(BillingErrors.error("Could not connect to service!"));
        }
    }
}
