/*
 * Flow state whose render stores a false useOverlay value and, when the current activity is
 * Dismissible, dismisses it, logging each step.
 */
package com.solsalor.wrapper3.flow;

import android.app.Activity;
import android.util.Log;

import calsalio.quadbikespro.wrap.Dismissible;
import calsalio.quadbikespro.wrap.EventDispatcher2;
import calsalio.quadbikespro.wrap.ExtendedBillingWrapper;
import calsalio.quadbikespro.wrap.KeyValueStore;

import com.solsalor.client.sunshine.module.ModuleUi;

public class StartPremiumWrapperState implements ExtendedBillingWrapper {
    private static final String USE_OVERLAY_KEY = "useOverlay";
    private static final String LOG_TAG = "FlexionSM-StartWrapper3State";

    /**
     * Does nothing, so all the work of this state happens in render.
     */
    public void handleStart(Activity currentActivity,
            KeyValueStore ksp, EventDispatcher2 dispatcher) {}
           
    @Override
    public void render(Activity currentActivity, KeyValueStore ksp, ModuleUi moduleUi,
            EventDispatcher2 dispatcher, Object... arguments) {
        Log.d(LOG_TAG, "Set Wrapper3 start flag.");
        // The flag is stored before the Dismissible check, so it is set even when the activity is
        // not dismissed.
        ksp.put(USE_OVERLAY_KEY, false);

        if (currentActivity instanceof Dismissible) {
            Log.d(LOG_TAG, "Start Wrapper3.");
            ((Dismissible) currentActivity).dismiss();
        }
        
        Log.d(LOG_TAG, "Started Wrapper3.");   
    } 

}
