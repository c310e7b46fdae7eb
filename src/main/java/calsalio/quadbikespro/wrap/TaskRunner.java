package calsalio.quadbikespro.wrap;

import android.os.Bundle;

import com.solsalor.wrapper3.WrapperServices;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the saved state of the screen's web views by container id, so a screen shown again during
 * a transition gets its pages back instead of loading them anew.
 */
public class TaskRunner {

    final Map<Integer, Bundle> cache = new HashMap<Integer, Bundle>();
    final WrapperServices wrapper;
    private final AppModule activityProvider;

    public TaskRunner(AppModule activityProvider, WrapperServices wrapper) {
        this.activityProvider = activityProvider;
        this.wrapper = wrapper;
    }

    /** Saves the state of each web view seen so far. */
    public void beginTransaction() {
        activityProvider.getActivity().runOnUiThread(new WebViewStateSaver(this));
    }

    /** Forgets every saved state. */
    public void commitTransaction() {
        cache.clear();
    }

    /** Restores the saved state of the container's web view; false when there is none. */
    public boolean contains(int containerId) {
        return ((Boolean) new RestoreWebViewStateTask(this, activityProvider.getActivity(), containerId).run()).booleanValue();
    }
}
