/*
 * Wraps another BillingService and, when the subscription-fallback flag is enabled, hides a
 * BILLING_UNAVAILABLE error for subscriptions. In that case isSupported() answers true, and
 * getPurchases() and getSkuDetails() answer empty maps, so callers see subscriptions as supported
 * but with no purchases or items. Errors for other item types or response types are rethrown
 * unchanged. createPurchaseIntent() and consume() pass straight through with no fallback.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.BillingException;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ConfigKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decorating billing provider that implements fallbacks for subscription calls if the payment partner
 * does not support subscriptions.
 */
public final class SubscriptionFallbackBilling
extends DecoratingBillingProvider {

    public SubscriptionFallbackBilling(BillingService decorated) {
        super(decorated);
    }

    /**
     * True only when three things hold: the flag the layout factory gives for
     * SUBSCRIPTION_FALLBACK (passed FlagValue.ON) is enabled, the type is SUBSCRIPTION, and the
     * error is BILLING_UNAVAILABLE. The flag is read again on every error, not cached.
     */
    private boolean isFallbackError(ItemType itemType, BillingError billingError) {
        boolean fallbackEnabled = storeContext.getLayoutFactory()
                                   .put(ConfigKeys.SUBSCRIPTION_FALLBACK, FlagValue.ON)
                                   .getEnabled()
                                   .booleanValue();

        return fallbackEnabled
               && ItemType.SUBSCRIPTION == itemType
               && BillingError.ResponseType.BILLING_UNAVAILABLE ==
                  billingError.getResponseType();
    }

    @Override
    public Intent createPurchaseIntent(String sku,
                                       ItemType itemType,
                                       String payload,
                                       Map extraParams,
                                       PurchaseCallback callback) throws BillingException {
        // Hand-off.
        return decorated.createPurchaseIntent(sku, itemType, payload, extraParams, callback);
    }

    @Override
    public void consume(String token) throws BillingException {
        decorated.consume(token);
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {

        // This default is returned only when the fallback swallows the error: SUBSCRIPTION with
        // BILLING_UNAVAILABLE yields true, while the same error for another item type is rethrown.
        boolean supported = true;

        try {
            supported = decorated.isSupported(itemType);
        } catch (BillingException e) {

            if (!isFallbackError(itemType, e.getError())) {
                throw e;
            }
            /*
             * If we are running the fallback.
             */
            Log.d(getClass().getSimpleName(),
                    "Return billing supported for subscriptions.", e);
        }

        return supported;
    }

    @Override
    public Map getPurchases(ItemType itemType, List skus) throws BillingException {
        // Stays the empty map when the fallback applies; otherwise the decorated result replaces
        // it, or the error is rethrown.
        Map purchases = new HashMap(0);

        try {
            purchases = decorated.getPurchases(itemType, skus);
        } catch (BillingException e) {

            if (!isFallbackError(itemType, e.getError())) {
                throw e;
            }
            /*
             * If we are running the fallback.
             */
            Log.d(getClass().getSimpleName(),
                    "Return empty purchases for subscriptions.", e);
        }

        return purchases;
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List skus) throws BillingException {
        // Same fallback as getPurchases(): an empty map of details instead of the
        // BILLING_UNAVAILABLE error.
        Map details = new HashMap(0);

        try {
            details = decorated.getSkuDetails(itemType, skus);
        } catch (BillingException e) {

            if (!isFallbackError(itemType, e.getError())) {
                throw e;
            }
            /*
             * If we are running the fallback.
             */
            Log.d(getClass().getSimpleName(),
                    "Return empty item details for subscriptions.", e);
        }

        return details;
    }
}
