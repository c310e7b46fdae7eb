/*
 * Drives a store purchase activity for a billing provider. attach() must supply the activity
 * before handleCreate() runs. If both the client and billing contexts are initialized,
 * handleCreate() registers the activity with the purchase session context and starts the
 * provider's flow with the Parcelable in the PURCHASE_FLOW_PARAMS extra; otherwise it finishes the
 * activity at once. handleActivityResult() keeps only results that carry the provider's request
 * code and processes them on a new thread. handlePurchaseResult() turns each result code and
 * parsed purchase into at most one PurchaseCallback call.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingContext;
import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.ServiceContext;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.WrapperFailure;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

/**
 * Base implementation of the purchase flow activity.
 */
public class BasePurchaseFlowActivity implements PurchaseResultDelegate {

    protected final BasePurchaseProvider billing;
    protected final ServiceContext sdkContext;
    /**
     * Set by attach() and null until then, so handleCreate() would throw a NullPointerException if
     * called first.
     */
    protected Activity activity;

    public BasePurchaseFlowActivity(BasePurchaseProvider billing,
                                    ServiceContext sdkContext) {
        this.billing = billing;
        this.sdkContext = sdkContext;
    }

    @Override
    public void handleCreate() {
        if (ClientContext.isInitialized()
            && BillingContext.isInitialized()) {
            // Attach purchase activity to callback.
            sdkContext.getPurchaseSession().getContext().attachActivity(activity);
            // Start purchase flow for billing.
            Parcelable params = activity.getIntent().getParcelableExtra("PURCHASE_FLOW_PARAMS");
            // Any exception while starting the store UI is logged and ends the activity, and no
            // PurchaseCallback method is called on this path.
            try {
                billing.startPurchaseFlow(activity, params);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "Could not start store purchase flow UI", e);
                activity.finish();
            }
        } else {
            // NO SDK Context ... we are done.
            Log.d(getClass().getSimpleName(), "onCreate() with NO SDKContext or Billing Context ... calling finish()");
            activity.finish();
        }
    }

    /**
     * Start, resume, pause, stop and destroy do nothing here; subclasses override what they need,
     * as ResultTrackingPurchaseFlow does for destroy.
     */
    @Override
    public void handleStart() {
        // Nothing here
    }

    @Override
    public void handleResume() {
        // Nothing here
    }

    @Override
    public void handlePause() {
        // Nothing here
    }

    @Override
    public void handleStop() {
        // Nothing here
    }

    @Override
    public void handleDestroy() {
        // Nothing here
    }

    @Override
    public final void handleActivityResult(int requestCode,
                                           int returnCode,
                                           Intent data) {
        /*
         * Process ONLY requests with our request code.
         */
        final int myRequestCode = billing.getRequestCode();
        // Results for any other request code are ignored, and the method is final so subclasses
        // cannot bypass this filter. Processing runs on a new thread, not on the thread that
        // delivered the result.
        if (requestCode == myRequestCode) {
            // Start on a different thread.
            new Thread(new ActivityResultTask(this, returnCode, data)).start();
        }
    }

    protected void handlePurchaseResult(int result,
                                        Intent data) {

        /*
         * Get the callbacks.
         */
        PurchaseCallback callback;
        // If the session context cannot supply a callback, it throws IllegalStateException; the
        // result is then dropped after a warning and no callback is called.
        try {
            callback = sdkContext.getPurchaseSession().getContext().getCallback();
        } catch (IllegalStateException e) {
            Log.w(getClass().getSimpleName(), "will not call PurchaseFlowCallback due to " + e.getMessage());
            return;
        }

        /*
         * Check if the request was canceled.
         */
        if (result == Activity.RESULT_CANCELED) {
            callback.onUserCanceled();
            return;
        }

        /*
         * Check result
         */
        if (result == Activity.RESULT_OK) {
            // For RESULT_OK (-1), a null parsed purchase reports nothing, a PENDING one goes to
            // onPending and any other state goes to onSuccess. WrapperFailure is reported as a
            // user cancel, BillingException passes on its own error, and any other exception
            // becomes a generic ERROR.
            try {
                /*
                 * Parse purchase.
                 */
                Purchase purchase = billing.parsePurchase(data);
                /*
                 * A NULL purchase is not reported.
                 */
                if (purchase != null) {
                    /*
                     * If the purchase is pending the callback called is onPending else onSuccess.
                     */
                    if (purchase.getState() == PurchaseState.PENDING) {
                        callback.onPending(purchase);
                    } else {
                        callback.onSuccess(purchase);
                    }
                }
            } catch (WrapperFailure e) {
                /*
                 * Report as canceled by the user.
                 */
                callback.onUserCanceled();
            } catch (BillingException e) {
                /*
                 * Else propagate the problem.
                 */
                callback.onError(e.getError());
            } catch (Exception e) {
                /*
                 * Catch all other non sdk origin exception and exit gracefully.
                 */
                Log.d(getClass().getSimpleName(), "Failed to process purchase!", e);
                callback.onError(new BillingErrors(BillingError.ResponseType.ERROR, "Failed to process purchase!"));
            }
        } else {
            // Any result that is neither RESULT_OK nor RESULT_CANCELED, e.g. RESULT_FIRST_USER
            // (1), is reported as a failed flow.
            Log.d(getClass().getSimpleName(), "Purchase flow failed. Result code: " + result);
            callback.onError(BillingErrors.error("Purchase flow failed."));
        }
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

}
