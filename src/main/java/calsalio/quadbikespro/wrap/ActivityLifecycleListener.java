package calsalio.quadbikespro.wrap;

import android.app.Activity;

import java.util.List;

/**
 * Tracks the game's own activities and reports their lifecycle to the wrapper.
 */
public interface ActivityLifecycleListener {

    List getActivities();

    boolean onActivityCreated(Activity activity);

    boolean hasActivities();

    boolean onActivityResumed(Activity activity);

    boolean onActivityStopped(Activity activity);

    boolean onActivityDestroyed(Activity activity);
}
