/*
 * Background service that enters the foreground for each intent, sleeps for the number of seconds
 * in the EXTRA_DELAY extra, and then logs a free-trial-expiry lifecycle event unless stopped has
 * been set. onDestroy sets stopped only when the stored trial state is present with value 0, which
 * ends any wait loop still polling the flag within about a second. IntentService runs
 * onHandleIntent on its worker thread.
 */
package com.solsalor.wrapper3;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;

import calsalio.quadbikespro.wrap.LifecycleEvent;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.shared.StoredKeys;

public final class WIntentService extends IntentService {

    public static final String EXTRA_DELAY = "kiss";

    private boolean stopped = false;

    public WIntentService() {
        this(WIntentService.class.getSimpleName());
    }

    public WIntentService(String name) {
        super(name);
    }

    private boolean isTrialExpired() {
        // Queries TRIAL_STATE through the layout factory's put call with TypedId.NONE; only a
        // non-null result whose value is 0 counts as expired.
        TypedId trialDays = WrapperClientContext.requireInstance().getLayoutFactory().put(
                StoredKeys.TRIAL_STATE, TypedId.NONE);

        return trialDays != null && (trialDays.getValue().intValue() == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop waiting for the trial period to finish
        if (isTrialExpired()) {
            this.stopped = true;
        }
    }

    private void waitSeconds(long delay) {
        // Deadline in milliseconds, e.g. a delay of 30 gives now plus 30000; one-second sleeps let
        // stopped end the wait early, and an interrupt just resumes the loop.
        long deadline = System.currentTimeMillis() + delay * 1000;

        while (System.currentTimeMillis() < deadline && !stopped) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Notification note = new Notification();
        // Android rejects a foreground notification id of 0, so 1 is used.
        startForeground(1, note);

        // The delay is in seconds; a trial with none left (zeroed by an earlier expiry) expires at
        // once, so it never runs without a timer.
        long trialPeriod = intent.getIntExtra(EXTRA_DELAY, 0);

        // A negative delay skips both the wait and the event.
        if (trialPeriod >= 0) {
            waitSeconds(trialPeriod);

            if (!stopped) {
                WrapperComponents.getExistingInstance().getInAppBilling().logEvent(LifecycleEvent.FREE_TRIAL_EXPIRY);
            }
        }
    }
}
