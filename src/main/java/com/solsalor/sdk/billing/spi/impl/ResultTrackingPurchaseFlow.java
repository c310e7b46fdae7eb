/*
 * Detects an activity destroyed without a result. handlePurchaseResult() records that a result
 * arrived and then defers to the base class. handleDestroy() reports purchaseAbortedError through
 * the session callback if no result arrived.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.ServiceContext;

public class ResultTrackingPurchaseFlow extends BasePurchaseFlowActivity {
    /**
     * Set on the first result and never cleared; it stays false if the activity is destroyed
     * before handlePurchaseResult() has run.
     */
    private boolean hasResult = false;

    ResultTrackingPurchaseFlow(BasePurchaseProvider billing,
                               ServiceContext sdkContext) {
        super(billing, sdkContext);
    }

    @Override
    public void handlePurchaseResult(int result, Intent data) {
        // Tag, we have the result.
        this.hasResult = true;

        // Hand-off.
        super.handlePurchaseResult(result, data);
    }

    @Override
    public void handleDestroy() {
        super.handleDestroy();

        /*
         * Check if we got a result.
         */
        if (!hasResult) {
            /*
             * Get the callback.
             */
            PurchaseCallback callback = sdkContext.getPurchaseSession().getContext().getCallback();
            /*
             * Report the aborted purchase.
             */
            callback.onError(BillingErrors.purchaseAbortedError());
        }
    }
}
