package calsalio.quadbikespro.wrap;

import android.app.Activity;

import java.util.List;

/**
 * Runs, pauses, resumes and cancels tasks tied to an activity.
 */
public interface TaskRunner {

    boolean cancel(Activity activity);

    List getTasks();

    boolean isDone();

    boolean pause(Activity activity);

    boolean resume(Activity activity);

    boolean run(Activity activity);
}
