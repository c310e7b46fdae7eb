/*
 * Forwards each BillingService call to a wrapped service, so subclasses can change a few calls and
 * pass the rest through unchanged. onEvent first keeps the context through the base class, then
 * calls dispatch on the context's settings with the wrapped service. handle is not overridden, so
 * a ServiceContext given to this decorator is stored only here and not forwarded to the wrapped
 * service. Every forwarded call throws whatever the wrapped service throws.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.PurchaseCallback;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;
import java.util.Map;

public abstract class DecoratingBillingProvider extends BaseBillingProvider {

    protected final BillingService decorated;

    /**
     * Rejecting null here means every later forwarded call can use decorated without a null check.
     */
    public DecoratingBillingProvider(BillingService decorated) {
        if (decorated == null) {
            throw new IllegalArgumentException("decorated cannot be null");
        }
        this.decorated = decorated;
    }

    @Override
    public Intent createPurchaseIntent(String sku, ItemType itemType, String developerPayload, Map extraInfo, PurchaseCallback callback) throws BillingException {
        return decorated.createPurchaseIntent(sku, itemType, developerPayload, extraInfo, callback);
    }

    @Override
    public void onEvent(AppModule context) {
        super.onEvent(context);
        // context must not be null, because getSettings is called on it directly.
        context.getSettings().dispatch(decorated);
    }

    @Override
    public String getParams() {
        // Taking getParams from the wrapped service lets subclasses pass the wrapped store's
        // parameters to their own logic.
        return decorated.getParams();
    }


    @Override
    public void consume(String providerPurchaseToken) throws BillingException {
        decorated.consume(providerPurchaseToken);
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {
        return decorated.isSupported(itemType);
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List ids) throws BillingException {
        return decorated.getSkuDetails(itemType, ids);
    }

    @Override
    public Map getPurchases(ItemType itemType, List sinceTimeToMillis) throws BillingException {
        return decorated.getPurchases(itemType, sinceTimeToMillis);
    }

    @Override
    public boolean isReady() {
        return decorated.isReady();
    }

    @Override
    public boolean isConnected() {
        return decorated.isConnected();
    }

    @Override
    public void dispose() {
        decorated.dispose();
    }

    @Override
    public ItemSource getStore() {
        return decorated.getStore();
    }
}
