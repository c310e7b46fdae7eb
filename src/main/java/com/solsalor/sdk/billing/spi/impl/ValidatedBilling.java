/*
 * Wraps another BillingService and rejects purchase and item-detail requests up front with an
 * item-type error from BillingErrors.forItemType. createPurchaseIntent() runs both checks, the
 * string-set store membership check first and then the store check. getSkuDetails() runs only the
 * store check, while consume, isSupported and getPurchases just delegate.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.ItemSource;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;
import java.util.Map;

public final class ValidatedBilling extends DecoratingBillingProvider {

    public ValidatedBilling(BillingService decorated) {
        super(decorated);
    }

    /**
     * Throws unless the purchase listener's string-set store contains the value from getParams();
     * the item type is used only to build the error.
     */
    private void ensureBillingSupported(ItemType itemType) throws BillingException {
        if (!purchaseListener.getStringSetStore().containsItem(getParams())) {
            throw new BillingException(BillingErrors.forItemType(itemType));
        }
    }

    /**
     * When the decorated store is EXTERNAL_STORE, the check is skipped. For any other store the
     * decorated isSupported() is asked, and a BillingException it throws propagates as is rather
     * than the item-type error.
     */
    private void ensureStoreAvailable(ItemType itemType) throws BillingException {
        if (decorated.getStore() != ItemSource.EXTERNAL_STORE && !isSupported(itemType)) {
            throw new BillingException(BillingErrors.forItemType(itemType));
        }
    }

    @Override
    public Intent createPurchaseIntent(String sku,
                                       ItemType itemType,
                                       String payload,
                                       Map extraParams,
                                       PurchaseCallback callback) throws BillingException {

        // Check if billing is available.
        ensureBillingSupported(itemType);
        // Check if the item type is supported.
        ensureStoreAvailable(itemType);

        // Hand-off.
        return decorated.createPurchaseIntent(sku, itemType, payload, extraParams, callback);
    }

    @Override
    public void consume(String token) throws BillingException {
        decorated.consume(token);
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {
        // Just delegate.
        return decorated.isSupported(itemType);
    }

    @Override
    public Map getPurchases(ItemType itemType, List skus) throws BillingException {
        // Delegate.
        return decorated.getPurchases(itemType, skus);
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List skus) throws BillingException {
        // Check if the item type is supported.
        ensureStoreAvailable(itemType);

        // Hand-off.
        return decorated.getSkuDetails(itemType, skus);
    }
}
