package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities from the current wrapper activity; WrapperComponents runs it on the UI thread.
 */
public class ActivityIntentLauncher implements IntentLauncher {

    private final AppModule activityProvider;

    public ActivityIntentLauncher(AppModule activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Returns null when the class is unknown, as FlexionBaseActivity.startActivityByName starts
     * nothing then.
     */
    @Override
    public Intent buildIntent(String className) {
        try {
            Intent intent = new Intent(activityProvider.getContext(), Class.forName(className));
            // NEW_TASK is set because the intent is built from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public void startIntent(Intent intent) {
        if (intent != null) {
            activityProvider.getActivity().startActivity(intent);
        }
    }

    /**
     * GameActivityController.finishAll calls this for each tracked activity: it finishes it.
     */
    @Override
    public void launchFrom(Activity activity) {
        activity.finish();
    }
}
