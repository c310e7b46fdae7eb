/*
 * Runs the subclass's load on the Android main thread and returns its result through the shared
 * value field. On the main thread, run calls load directly. From any other thread, it posts work
 * to the activity and blocks until the semaphore permit comes back, then returns whatever value
 * holds.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.Semaphore;

public abstract class MainThreadLoader {
    private Object value;
    private final Activity activity;

    public MainThreadLoader(Activity activity) {
        if (null == activity) {
            throw new IllegalArgumentException();
        }
        this.activity = activity;
    }

    /**
     * Loads once the subclass is fully built, and returns the value.
     */
    public Object run() {
        // already on the UI thread, load directly
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadAndStore();
        } else {
            loadOnUiThread(activity);
        }
        return value;
    }

    private void loadOnUiThread(Activity activity) {
        // The single permit is taken here, so the second acquire in awaitAndRelease blocks until
        // something releases it. ReleaseRunnable is given both this loader and the semaphore. An
        // interrupt makes acquireSilently return without the permit.
        Semaphore semaphore = new Semaphore(1, true);
        acquireSilently(semaphore);

        activity.runOnUiThread(new ReleaseRunnable(this, semaphore));

        awaitAndRelease(semaphore);
    }

    private static void acquireSilently(Semaphore semaphore) {
        try {
            semaphore.acquire();
        } catch (InterruptedException e) { }
    }

    private static void awaitAndRelease(Semaphore semaphore) {
        acquireSilently(semaphore);
        semaphore.release();
    }

    void loadAndStore() {
        value = load();
    }

    public abstract Object load();

    public Object getValue() {
        return value;
    }
}
