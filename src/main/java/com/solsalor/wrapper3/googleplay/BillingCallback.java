/*
 * Declares the callbacks a billing client receives: launching a pending intent, the results of
 * restore and purchase requests, and billing errors.
 */
package com.solsalor.wrapper3.googleplay;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * Generic result handler for all asynchronous results.
 */
public interface BillingCallback {

    public void launchIntent(PendingIntent intent, Intent payload);

    public void onRequestResult(RestoreTransactionsRequest r, BillingResultCode code);

    public void onPurchaseFinished(PurchaseRequest r, BillingResultCode code);

    public void onBillingError(boolean exchanger, String message);
}
