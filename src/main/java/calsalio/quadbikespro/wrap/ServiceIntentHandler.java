/*
 * Starts and stops Android services through the activity that the AppModule supplies, fetching
 * that activity afresh on each call.
 */
package calsalio.quadbikespro.wrap;

import android.content.Intent;

public class ServiceIntentHandler implements IntentHandler {

    private final AppModule activityProvider;

    public ServiceIntentHandler(AppModule activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public void startService(Intent intent) {
        // A null intent is ignored and never reaches the activity.
        if (null != intent) {
            if (null != intent.getComponent()) {

            }
            activityProvider.getActivity().startService(intent);
        }
    }

    @Override
    public void stopService(Intent intent) {
        if (null != intent) {
            if (null != intent.getComponent()) {

            }
            activityProvider.getActivity().stopService(intent);
        }
    }
}
