/*
 * Keeps a list of live wrappee activities and reports their lifecycle to the wrapper's in-app
 * billing service. On creation an activity is added once, and the method blocks on a
 * BlockingResult for billing's answer; resume and stop only log an event. On destruction the
 * activity is removed by identity. When the last tracked activity is gone, a new ExitCheckTask
 * thread checks the exit if the debug service is ready; otherwise IN_GAME_EXIT is logged at once.
 * One shared instance is reached through getInstance.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;

import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class ActivityTracker implements ActivityLifecycleListener {
    private static final String LOG_TAG;
    static final long TIMEOUT_MS = 200;
    /**
     * Holds each activity at most once, in creation order. getActivities hands out copies, so
     * callers cannot change this list.
     */
    final List activities;
    final WrapperServices wrapper;

    static {
        LOG_TAG = "FlexionAW3-" + ActivityTracker.class.getSimpleName();
    }

    ActivityTracker(WrapperServices wrapper) {
        this.activities = new ArrayList();
        this.wrapper = wrapper;
    }

    /**
     * The JVM runs the holder's class initialisation on the first call, so the instance is built
     * lazily and only once, even with concurrent callers.
     */
    public static ActivityTracker getInstance() {
        return ServiceHolder.service;
    }

    /**
     * Creates the tracker on first use, bound to the wrapper components that exist by then.
     */
    static class ServiceHolder {
        static final ActivityTracker service = new ActivityTracker(WrapperComponents.getExistingInstance());
    }

    @Override
    public List getActivities() {
        return new ArrayList(this.activities);
    }

    @Override
    public boolean onActivityCreated(Activity activity) {
        if (!this.activities.contains(activity)) {
            this.activities.add(activity);
        }
        BlockingResult r = new BlockingResult();
        this.wrapper.getInAppBilling().logEvent(LifecycleEvent.WRAPPEE_ACTIVITY_CREATED, activity, r);
        // If getResult times out, the activity stays tracked but false is returned.
        boolean result = false;
        try {
            result = ((Boolean) r.getResult()).booleanValue();
        } catch (TimeoutException e) {
        }
        return result;
    }

    @Override
    public boolean hasActivities() {
        return !this.activities.isEmpty();
    }

    @Override
    public boolean onActivityResumed(Activity activity) {
        this.wrapper.getInAppBilling().logEvent(LifecycleEvent.WRAPPEE_ACTIVITY_RESUMED, activity);
        return true;
    }

    @Override
    public boolean onActivityStopped(Activity activity) {
        this.wrapper.getInAppBilling().logEvent(LifecycleEvent.WRAPPEE_ACTIVITY_STOPPED, activity);
        return true;
    }

    @Override
    public boolean onActivityDestroyed(Activity activity) {
        // The search compares references, not equals, so only that exact object is removed. An
        // activity that was never tracked leaves i at -1, and nothing changes.
        int i = 0;
        while (i < this.activities.size()) {
            if (this.activities.get(i) == activity) {
                break;
            }
            i++;
        }
        if (i >= this.activities.size()) {
            i = -1;
        }
        if (i >= 0) {
            this.activities.remove(i);
            if (this.activities.isEmpty()) {
                if (this.wrapper.getDebug().isReady()) {
                    new Thread(new ExitCheckTask(this)).start();
                } else {
                    this.wrapper.getInAppBilling().logEvent(LifecycleEvent.IN_GAME_EXIT);
                }
            }
        }
        return true;
    }
}
