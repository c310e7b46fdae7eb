/*
 * Base class for providers backed by an Android binder interface. The public consume, isSupported,
 * getSkuDetails and getPurchases methods are final and each calls one abstract method from a
 * subclass. Each turns a RemoteException into a BillingException built from
 * BillingErrors.requestFailed("Network Error"), after logging it at debug level under the
 * subclass's simple name and the getParams value. A BillingException from a subclass passes
 * through unchanged. onEvent must run before subclasses use packageName, and setService must be
 * called before they use service.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;
import java.util.Map;

public abstract class RemoteBillingProvider extends BaseBillingProvider {

    protected String packageName;
    /**
     * Set only through setService and never checked for null here.
     */
    protected IInterface service;

    public void setService(IInterface service) {
        this.service = service;
    }

    @Override
    public void onEvent(AppModule context) {
        super.onEvent(context);
        // Keeps the base class's storing of the context, then records the app's package name for
        // the remote calls.
        this.packageName = context.getPackageName();
    }

    protected abstract void consumePurchase(String token) throws RemoteException, BillingException;

    protected abstract boolean checkBillingSupported(ItemType itemType) throws RemoteException, BillingException;

    protected abstract Map queryPurchases(ItemType itemType, List sinceTimeToMillis) throws RemoteException, BillingException;

    /**
     * Declares only RemoteException, so subclasses cannot throw BillingException from an
     * item-details query.
     */
    protected abstract Map queryItemDetails(ItemType itemType, List allItemIDs) throws RemoteException;

    @Override
    public final void consume(String providerPurchaseToken) throws BillingException {
        try {
            consumePurchase(providerPurchaseToken);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make consume purchase call to '" + getParams() + "' store", e);
            // The RemoteException is only logged, not attached as the cause, so callers see just
            // the request-failed error.
            throw new BillingException(BillingErrors.requestFailed("Network Error"));
        }
    }

    @Override
    public final boolean isSupported(ItemType itemType) throws BillingException {
        try {
            return checkBillingSupported(itemType);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make is billing supported call to '" + getParams() + "' store", e);
            throw new BillingException(BillingErrors.requestFailed("Network Error"));
        }
    }

    @Override
    public final Map getSkuDetails(ItemType itemType, List ids) throws BillingException {
        try {
            return queryItemDetails(itemType, ids);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make get item details call to '" + getParams() + "' store", e);
            throw new BillingException(BillingErrors.requestFailed("Network Error"));
        }
    }

    @Override
    public final Map getPurchases(ItemType itemType, List ids) throws BillingException {
        try {
            return queryPurchases(itemType, ids);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make get purchases call to '" + getParams() + "' store", e);
            throw new BillingException(BillingErrors.requestFailed("Network Error"));
        }
    }
}
