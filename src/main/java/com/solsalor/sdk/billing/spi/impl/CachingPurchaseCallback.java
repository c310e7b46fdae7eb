/*
 * Wraps a purchase callback so that the purchase cache is updated before the caller learns of a
 * success or a consumption. Every other event is forwarded unchanged.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import calsalio.quadbikespro.wrap.PurchaseCacheApi;
import calsalio.quadbikespro.wrap.PurchaseCallback;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.util.LogTag;

class CachingPurchaseCallback implements PurchaseCallback {

    private final String tag = LogTag.SDK.getTag(this);
    final PurchaseCallback delegate;
    final PurchaseCacheApi inventory;

    CachingPurchaseCallback(final PurchaseCallback delegate, final PurchaseCacheApi inventory) {
        this.delegate = delegate;
        this.inventory = inventory;
    }

    @Override
    public void onStarted() {
        this.delegate.onStarted();
    }

    @Override
    public void onError(final BillingError error) {
        this.delegate.onError(error);
    }

    @Override
    public void onSuccess(final Purchase purchase) {
        Log.d(this.tag, "Added Purchase to cache onSuccess() callback");
        // The cache is invalidated, then the new purchase is added, and both steps finish before
        // the delegate is notified.
        this.inventory.invalidate();
        this.inventory.addPurchase(purchase);
        this.delegate.onSuccess(purchase);
    }

    @Override
    public void onConsumed(final Purchase purchase) {
        // The consumed purchase is not removed one by one; only an invalidation precedes the
        // notification.
        this.inventory.invalidate();
        this.delegate.onConsumed(purchase);
    }

    @Override
    public void onUserCanceled() {
        this.delegate.onUserCanceled();
    }

    @Override
    public void onPending(final Purchase purchase) {
        this.delegate.onPending(purchase);
    }
}
