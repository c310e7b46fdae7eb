package calsalio.quadbikespro.wrap;

import android.app.Activity;

/**
 * Starts, brings back and finishes the game and the wrapper activities for TrialFlowController.
 */
public interface GameController {

    void restart();

    void attach(Activity activity);

    void setTargetActivity(String targetActivity);

    void finishAll();

    void startResolved();

    void finish();

    void detach();

    void killProcess();

    void restartTask();
}
