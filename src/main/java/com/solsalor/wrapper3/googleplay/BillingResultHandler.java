/*
 * Handles billing results for a Google Play connection on behalf of one activity. The constructor
 * looks up the activity's startIntentSender method by reflection once, and launchIntent calls it
 * when it was found or otherwise sends the pending intent directly. A failed restore stops the
 * billing monitor and starts the billing-error sequence, while a successful purchase parses the
 * signed data and starts polling.
 */
package com.solsalor.wrapper3.googleplay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.VersionString;

import java.lang.reflect.Method;

public class BillingResultHandler implements BillingCallback {

    private final com.solsalor.wrapper3.WrapperServices wrapperHost;
    private final AppModule wrapper;
    private final Activity activity;
    private final BillingManager billingHelper;

    public BillingResultHandler(final AppModule _wrapper, final com.solsalor.wrapper3.WrapperServices _wrapperHost, final BillingManager _billingHelper) {
        this.wrapper = _wrapper;
        this.wrapperHost = _wrapperHost;
        this.activity = _wrapper.getActivity();
        this.billingHelper = _billingHelper;

        try {
            // Field initializers run before the constructor body, so sendArgTypes is already set
            // when getMethod reads it.
            startIntentSenderMethod = activity.getClass().getMethod("startIntentSender", sendArgTypes);
        } catch (SecurityException e) {
            startIntentSenderMethod = null;
        } catch (NoSuchMethodException e) {
            startIntentSenderMethod = null;
        }

    }

    @Override
    public void onBillingError(final boolean exchanger, final String message) {
    }

    /**
     * Argument array refilled in place on each launchIntent call, in the same order as
     * sendArgTypes.
     */
    private final Object[] invokeArgs = new Object[5];
    private final Class[] sendArgTypes = new Class[] { IntentSender.class, Intent.class, int.class, int.class, int.class };
    private Method startIntentSenderMethod;

    @Override
    public void launchIntent(final PendingIntent transact, final Intent payload) {
        if (startIntentSenderMethod != null) {
            try {
                invokeArgs[0] = transact.getIntentSender();
                invokeArgs[1] = payload;
                // The three zeros fill the flagsMask, flagsValues and extraFlags ints of
                // Activity.startIntentSender.
                invokeArgs[2] = Integer.valueOf(0);
                invokeArgs[3] = Integer.valueOf(0);
                invokeArgs[4] = Integer.valueOf(0);
                startIntentSenderMethod.invoke(activity, invokeArgs);

            } catch (Exception e) {
                // Ignored.
            }
        } else {
            // Without startIntentSender, the pending intent is sent directly.
            try {
                transact.send(activity, 0, payload);
            } catch (PendingIntent.CanceledException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void onRequestResult(final RestoreTransactionsRequest request, final BillingResultCode code) {
        if (code != BillingResultCode.RESULT_OK) {
            // Stop monitoring and report a billing error
            billingHelper.stopMonitor();
            // The same order as the service's error path: stop monitoring, start the billing-error
            // sequence, pause 100 ms, then call onPause on the profiles.
            wrapperHost.getFlow().startSequence(com.solsalor.shared.WrapperConstants.STATUS_BILLING_ERROR);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            wrapper.getProfiles().onPause();
        }
    }

    @Override
    public void onPurchaseFinished(final PurchaseRequest request, final BillingResultCode code) {
        if (code == BillingResultCode.RESULT_OK) {
            // Only startPolling is inside the try; an exception from VersionString.parse propagates
            // to the caller. Codes other than RESULT_OK are ignored.
            VersionString version = VersionString.parse(request.signedData);
            try {
                // The minor part of the parsed version is the polling argument, and any exception
                // from startPolling switches to the parse-error sequence instead.
                billingHelper.startPolling(version.getMinor());
            } catch (Exception e) {
                wrapperHost.getFlow().startSequence(com.solsalor.shared.WrapperConstants.STATUS_PARSE_ERROR);
            }
        }
    }
}
