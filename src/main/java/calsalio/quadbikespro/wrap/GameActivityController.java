/*
 * Drives the game's Android activities. attach records the current activity and stores its class
 * name in a preference. resolveIntent later prefers that stored name over packageName plus
 * ".FlexionActivity" when building a launch intent. restart launches targetActivity only when the
 * lifecycle listener reports no activities, then finishes the attached one. finishAll passes every
 * tracked activity to the launcher, and killProcess ends the current process.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.util.List;

public class GameActivityController implements GameController {

    static final String ACTIVITY_SUFFIX = ".FlexionActivity";
    
    private static final String TAG = "FlexionAW3-" + GameActivityController.class.getSimpleName();

    private final IntentLauncher intentLauncher;
    private final String packageName;
    private final ActivityLifecycleListener activityProvider;

    private final StringPreference storedActivityName;
    private Activity activity;
    private String targetActivity;

    public GameActivityController(IntentLauncher intentLauncher, String packageName, ActivityLifecycleListener activityProvider, StringPreference storedActivityName) {
        this.intentLauncher = intentLauncher;
        this.packageName = packageName;
        this.activityProvider = activityProvider;
        this.storedActivityName = storedActivityName;
    }

    private Intent resolveIntent() {
        // Example: with no stored name and package "a.b", the intent targets
        // "a.b.FlexionActivity".
        if (storedActivityName.getValue() != null) return intentLauncher.buildIntent(storedActivityName.getValue());
        else return intentLauncher.buildIntent(packageName + ACTIVITY_SUFFIX);
    }

    @Override
    public void restart() {
        if (!activityProvider.hasActivities()) {
            // targetActivity must have been set through setTargetActivity beforehand, otherwise
            // the launcher receives null.
            Intent intent = intentLauncher.buildIntent(targetActivity);
            intentLauncher.startIntent(intent);
        }
        finish();
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
        this.storedActivityName.setValue(activity.getComponentName().getClassName());
    }

    @Override
    public void setTargetActivity(String targetActivity) {
        this.targetActivity = targetActivity;
    }

    @Override
    public void finishAll() {
        for (Activity activity : (List<Activity>) activityProvider.getActivities()) {
            try {
                // A failure for one activity is swallowed so the loop still reaches the remaining
                // ones.
                intentLauncher.launchFrom(activity);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void startResolved() {
        intentLauncher.startIntent(resolveIntent());
    }

    @Override
    public void finish() {
        // Does nothing when no activity is attached, as after detach or before the first attach.
        if(activity != null) activity.finish();
    }

    @Override
    public void detach() {
        this.activity = null;
    }

    @Override
    public void killProcess() {
        Process.killProcess(Process.myPid());
    }

    @Override
    public void restartTask() {
        Intent intent = resolveIntent();
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the activity forward
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentLauncher.startIntent(intent);
    }

}
