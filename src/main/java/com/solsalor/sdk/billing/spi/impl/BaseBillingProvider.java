/*
 * Gives default, mostly no-op behaviour for BillingService, SdkEventListener and Callback so
 * subclasses override only what they need. onEvent stores the AppModule and handle stores the
 * ServiceContext in protected fields for subclass use. Without overrides a provider reports itself
 * supported, ready and connected, returns empty maps, and belongs to ItemSource.UNDEFINED.
 * getParams is not defined here, so concrete subclasses must supply it.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.Callback;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.ServiceContext;
import calsalio.quadbikespro.wrap.SdkEventListener;

import com.solsalor.sdk.billing.ItemType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BaseBillingProvider implements BillingService, SdkEventListener, Callback {

    /**
     * Stays null until onEvent runs, so subclasses must not read it before then.
     */
    protected AppModule storeContext;
    /**
     * Stays null until handle runs.
     */
    protected ServiceContext purchaseListener;

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraInfo, PurchaseCallback callback) throws BillingException {
        // By default no purchase flow is started, so callers get null and must handle it.
        return null;
    }

    @Override
    public void onEvent(AppModule context) {
        this.storeContext = context;
    }

    @Override
    public void handle(ServiceContext listener) {
        this.purchaseListener = listener;
    }

    @Override
    public void consume(String providerPurchaseToken) throws BillingException {

    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {
        // Reports every item type as supported unless a subclass overrides this.
        return true;
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List ids) throws BillingException {
        return Collections.emptyMap();
    }

    @Override
    public Map getPurchases(ItemType itemType, List sinceTimeToMillis) throws BillingException {
        return Collections.emptyMap();
    }

    @Override
    public boolean isReady() {
        // Ready and connected are both reported true by default, with no connection check.
        return true;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void dispose() {

    }

    @Override
    public ItemSource getStore() {
        return ItemSource.UNDEFINED;
    }
}
