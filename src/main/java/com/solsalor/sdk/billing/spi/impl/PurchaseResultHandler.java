/*
 * Turns purchase outcomes into the attached activity's result: cancel, error and success each set
 * the code and intent that a subclass supplies. attachActivity() must come first, because the
 * outcome methods call setResult on the stored activity. The purchase and the error themselves are
 * not passed on.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

import calsalio.quadbikespro.wrap.PurchaseCallback;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;

public abstract class PurchaseResultHandler implements PurchaseCallback, ActivityAware {
    private Activity activity;

    public abstract int getSuccessCode();

    public abstract Intent getSuccessIntent();

    public abstract int getCancelCode();

    public abstract Intent getCancelIntent();

    public abstract int getErrorCode();

    public abstract Intent getErrorIntent();

    @Override
    public void onUserCanceled() {
        this.activity.setResult(getCancelCode(), getCancelIntent());
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BillingError billingError) {
        this.activity.setResult(getErrorCode(), getErrorIntent());
    }

    @Override
    public void onSuccess(Purchase purchase) {
        this.activity.setResult(getSuccessCode(), getSuccessIntent());
    }
}
