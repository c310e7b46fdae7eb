/*
 * Base activity that forwards its lifecycle and key events to one static LifecycleBridge shared by
 * every instance. Each onCreate stores the subclass's getAppName result in a static field, which
 * startActivityOrDefault uses when no class name is given. The static onActivity hooks let other
 * code forward further lifecycle events to the same bridge; each boolean one returns true.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solsalor.shared.Platform2;
import com.solsalor.util.LogTag;

public abstract class FlexionBaseActivity extends Activity {

    private static final String TAG = LogTag.COMMON.getTag(FlexionBaseActivity.class);
    /**
     * Static, so every subclass instance and the static hooks talk to the same bridge.
     */
    private static final LifecycleBridge lifecycle = new LifecycleBridge(Platform2.FLEXION_SDK);
    /**
     * Set by the most recent onCreate of any subclass and null before the first one.
     */
    private static String appName;

    protected abstract String getAppName();

    public FlexionBaseActivity() {
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The bridge alone decides whether the key is handled; Activity's own onKeyDown is not
        // called.
        return lifecycle.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        lifecycle.onConfigurationChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onResume();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // appName is set before the bridge sees onCreate, so the fallback in
        // startActivityOrDefault works from this point on.
        appName = getAppName();
        lifecycle.onCreate(bundle, this);
    }

    private void setFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void startActivityByName(final Activity currentActivity, final String className) {
        try {
            Class toStart = Class.forName(className);
            Intent intent = new Intent(currentActivity.getApplicationContext(), toStart);
            // FLAG_ACTIVITY_NEW_TASK is set because the intent is built on the application context
            // rather than the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(intent);
        } catch (ClassNotFoundException cnfe) {
            // unknown class: nothing is started
        }
    }

    public static void startActivityOrDefault(final Activity currentActivity, final String className) {
        // With a null className, call only after some subclass onCreate has set appName;
        // Class.forName throws NullPointerException on null, and only ClassNotFoundException is
        // caught.
        startActivityByName(currentActivity, className == null ? appName : className);
    }

    public static final boolean onActivityAttached(final Activity activity) {
        lifecycle.onPrepareMenu(activity);
        return true;
    }

    public static final boolean onActivityStarted(final Activity activity) {
        lifecycle.onWindowFocus(activity);
        return true;
    }

    public static final boolean onActivityPaused(final Activity activity) {
        lifecycle.onStopChecked(activity);
        return true;
    }

    public static final boolean onActivityStopped(final Activity activity) {
        lifecycle.onDestroyChecked(activity);
        return true;
    }

    public static final void onActivityDestroyed(final Activity activity) {
        lifecycle.onFinish(activity);
    }
}
