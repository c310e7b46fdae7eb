/*
 * Listener for purchase lifecycle events, from start through error, success, consumption,
 * cancellation or pending, receiving the Purchase or BillingError.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;

public interface PurchaseCallback {
    void onStarted();

    void onError(BillingError error);

    void onSuccess(Purchase Purchase);

    void onConsumed(Purchase Purchase);

    void onUserCanceled();

    void onPending(Purchase purchase);
}
