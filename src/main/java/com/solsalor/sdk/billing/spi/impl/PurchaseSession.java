/*
 * Allows at most one active purchase at a time. Its state is kept in a PurchaseFlowCallbackState,
 * which getContext exposes as a PurchaseConfig. Every method synchronizes on the session, so the
 * active check and the change it guards happen as one step.
 */
package com.solsalor.sdk.billing.spi.impl;

import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.PurchaseConfig;

public class PurchaseSession {

    private PurchaseFlowCallbackState purchaseContext;

    private synchronized boolean isPurchaseActive() {
        return purchaseContext != null && purchaseContext.isActive();
    }

    public synchronized PurchaseConfig getContext() {

        // Throws whenever no state exists yet or the stored state reports itself inactive.
        if (!isPurchaseActive()) {
            throw new IllegalStateException(
                    "Invalid Call! Called getContext() either before calling beingPurchase() or after endPurchase()");
        }

        return purchaseContext;
    }

    public synchronized void beginPurchase(PurchaseCallback callback) {

        if (isPurchaseActive()) {
            throw new IllegalStateException(
                    "Cannot initiate a new purchase while another purchase is underway!");
        }

        // Replaces any inactive earlier state. Nothing clears it to null, so activity is judged
        // only by isActive.
        purchaseContext = new PurchaseFlowCallbackState(callback);
    }

    public synchronized void endPurchase() {

        // Does nothing when no purchase is active, so calling it twice is harmless.
        if (isPurchaseActive()) {
            purchaseContext.finishActivity();
        }
    }
}
