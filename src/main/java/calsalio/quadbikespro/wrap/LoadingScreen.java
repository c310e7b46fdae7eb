/*
 * Replaces the provider activity's content with a full-window RelativeLayout that holds a centred
 * ProgressBar. This happens whenever refresh is called while shown is false.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingScreen implements Refreshable {
    private final AppModule activityProvider;
    private boolean shown = false;

    public LoadingScreen(AppModule activityProvider) {
        this.activityProvider = activityProvider;
    }

    private void show() {
        Activity activity = this.activityProvider.getActivity();

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        ProgressBar progressBar = new ProgressBar(activity);

        RelativeLayout container = new RelativeLayout(activity);
        // WRAP_CONTENT keeps the bar at its natural size, and CENTER_IN_PARENT puts it in the
        // middle of the container.
        RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParameters.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(progressBar, layoutParameters);

        // As with any Android view change, setContentView must run on the UI thread, so refresh
        // needs a UI-thread caller.
        activity.setContentView(container);
    }

    @Override
    public void refresh() {
        if (!shown) {
            show();
        }
    }
}
