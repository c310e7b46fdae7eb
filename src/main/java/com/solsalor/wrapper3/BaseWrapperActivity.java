/*
 * Base Android activity whose lifecycle is relayed to a wrapper layer. On creation it sets up a
 * process-wide provider and component singleton and records whether overlay mode is on. From then
 * on, each overridden lifecycle callback goes either to one shared LifecycleBridge (overlay mode)
 * or, as a LifecycleEvent, to the EventLogger taken from WrapperComponents. The overlay choice is
 * kept in the provider's key-value store under "useOverlay", so all instances and the static
 * helpers share it. The static helpers take some other Activity and route its create, resume,
 * stop, destroy and finish through the same two paths.
 */
package com.solsalor.wrapper3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.ActivityTracker;
import calsalio.quadbikespro.wrap.BlockingResult;
import calsalio.quadbikespro.wrap.Dismissible;
import calsalio.quadbikespro.wrap.EventLogger;
import calsalio.quadbikespro.wrap.FreeTrialManager;
import calsalio.quadbikespro.wrap.KeyValueStore;
import calsalio.quadbikespro.wrap.LifecycleBridge;
import calsalio.quadbikespro.wrap.LifecycleEvent;

import com.solsalor.sdk.interstitial.InterstitialContextImpl;
import com.solsalor.shared.Platform2;

import java.lang.reflect.Method;
import java.util.concurrent.TimeoutException;

/**
 * Implements OnCancelListener and Dismissible, so a dialog cancel logs EXIT and a dismiss replays
 * the create, start and resume events.
 */
public abstract class BaseWrapperActivity extends Activity implements DialogInterface.OnCancelListener, Dismissible {

    private static final String TAG;
    private static final String USE_OVERLAY_KEY = "useOverlay";
    private static final String GAME_ACTIVITY_KEY = "gameActivity";
    /**
     * Created once in the static block and shared by every instance and static helper, so overlay
     * calls from all activities reach the same bridge object.
     */
    private static final LifecycleBridge overlayBridge;
    /**
     * Set by the first initContext call and never cleared in this class; it stays null in a
     * process where only ensureContext has run.
     */
    private static AppModule activityProvider;
    /**
     * Per-instance references to the component singleton and its event logger, filled by
     * initContext or initComponents.
     */
    private WrapperServices components;
    private EventLogger wrapper;

    static {
        TAG = "FlexionAW3-" + BaseWrapperActivity.class.getSimpleName();
        overlayBridge = new LifecycleBridge(Platform2.ANDROID);
    }

    /**
     * Routes the creation of another activity. Overlay mode hands it to the shared bridge;
     * otherwise it first makes sure the WrapperComponents singleton exists, then registers the
     * activity with ActivityTracker. The boolean comes straight from whichever of the two was
     * called.
     */
    public static final boolean attach(final Activity activity) {
        boolean attached = false;
        // Before any wrapper activity has run initContext (a game activity restored alone in a
        // new process) there is no provider, and isOverlayEnabled reads that as false.
        if (BaseWrapperActivity.isOverlayEnabled()) {
            attached = BaseWrapperActivity.overlayBridge.onPrepareMenu(activity);
        }
        else {
            BaseWrapperActivity.ensureContext(activity);
            final ActivityTracker activeActivityTracker = ActivityTracker.getInstance();
            attached = activeActivityTracker.onActivityCreated(activity);
        }
        return attached;
    }

    /**
     * Same routing for a resume of another activity; unlike attach, it does not create the
     * component singleton first.
     */
    public static final boolean isReady(final Activity activity) {
        boolean isReady = false;
        if (BaseWrapperActivity.isOverlayEnabled()) {
            isReady = BaseWrapperActivity.overlayBridge.onWindowFocus(activity);
        }
        else {
            final ActivityTracker activeActivityTracker = ActivityTracker.getInstance();
            isReady = activeActivityTracker.onActivityResumed(activity);
        }
        return isReady;
    }

    /**
     * Forwards a stop of another activity to the bridge or to ActivityTracker.onActivityStopped
     * and returns that result.
     */
    public static final boolean hasWindowFlag(final Activity activity) {
        boolean hasWindowFlag = false;
        if (BaseWrapperActivity.isOverlayEnabled()) {
            hasWindowFlag = BaseWrapperActivity.overlayBridge.onStopChecked(activity);
        }
        else {
            final ActivityTracker activeActivityTracker = ActivityTracker.getInstance();
            hasWindowFlag = activeActivityTracker.onActivityStopped(activity);
        }
        return hasWindowFlag;
    }

    /**
     * Forwards a destroy of another activity to the bridge or to
     * ActivityTracker.onActivityDestroyed and returns that result.
     */
    public static final boolean isFullscreen(final Activity activity) {
        boolean isFullscreen = false;
        if (BaseWrapperActivity.isOverlayEnabled()) {
            isFullscreen = BaseWrapperActivity.overlayBridge.onDestroyChecked(activity);
        }
        else {
            final ActivityTracker activeActivityTracker = ActivityTracker.getInstance();
            isFullscreen = activeActivityTracker.onActivityDestroyed(activity);
        }
        return isFullscreen;
    }

    /**
     * Fills whichever of the two fields is still null; getInstance returns the existing singleton
     * if there is one, so the provider argument only matters on the first call in the process.
     */
    private void initComponents() {
        if (this.components == null) {
            this.components = WrapperComponents.getInstance(BaseWrapperActivity.activityProvider);
        }
        if (this.wrapper == null) {
            this.wrapper = this.components.getInAppBilling();
        }
    }

    /**
     * In overlay mode the bridge decides how to finish; otherwise finish is looked up by name on
     * the runtime class, which also finds the inherited public Activity method.
     */
    public static final void finishActivity(final Activity activity) {
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onFinish(activity);
        }
        else {
            // finish() is invoked reflectively; any failure is ignored
            try {
                final Method finishMethod = activity.getClass().getMethod("finish");
                finishMethod.invoke(activity);
            }
            catch (Exception e2) {
            }
        }
    }

    /**
     * Each key is written only while it is absent, so the first activity to run fixes the values.
     * Example: if the first subclass returns false from shouldUseOverlay, nothing is written and
     * isOverlayEnabled reads false. A later subclass returning true can still set it, but once
     * true is stored no subclass turns it off here.
     */
    private void initOverlayOptions() {
        final KeyValueStore keyValueStore = BaseWrapperActivity.activityProvider.getPurchases();
        if (keyValueStore.get(BaseWrapperActivity.USE_OVERLAY_KEY) == null && this.shouldUseOverlay()) {
            final Boolean useOverlay = true;
            keyValueStore.put(BaseWrapperActivity.USE_OVERLAY_KEY, useOverlay);
        }
        if (keyValueStore.get(BaseWrapperActivity.GAME_ACTIVITY_KEY) == null) {
            keyValueStore.put(BaseWrapperActivity.GAME_ACTIVITY_KEY, this.getGameActivity());
        }
    }

    /**
     * Builds the singleton from the given activity only when getExistingInstance throws because
     * none exists yet. It does not set activityProvider, so overlay mode stays off in that state.
     */
    private static void ensureContext(final Activity activity) {
        try {
            WrapperComponents.getExistingInstance();
        }
        catch (IllegalStateException e) {
            final AppModule provider = WrapperClientContext.getInstance(activity);
            WrapperComponents.getInstance(provider);
        }
    }

    /**
     * A null provider and a missing key both count as false; only a stored Boolean true turns
     * overlay routing on.
     */
    private static boolean isOverlayEnabled() {
        if (BaseWrapperActivity.activityProvider == null) return false;
        final KeyValueStore keyValueStore = BaseWrapperActivity.activityProvider.getPurchases();
        final Boolean overlay = (Boolean)keyValueStore.get(BaseWrapperActivity.USE_OVERLAY_KEY);
        boolean useOverlay;
        if (overlay != null) {
            useOverlay = overlay;
        }
        else {
            useOverlay = false;
        }
        return useOverlay;
    }

    /**
     * The shared provider and the interstitial context are built only on the first call in the
     * process; every later instance reuses the provider but still refreshes its own components and
     * wrapper fields.
     */
    private void initContext() {
        if (BaseWrapperActivity.activityProvider == null) {
            BaseWrapperActivity.activityProvider = WrapperClientContext.getInstance(this);
            InterstitialContextImpl.getInstance(BaseWrapperActivity.activityProvider);
        }
        this.components = WrapperComponents.getInstance(BaseWrapperActivity.activityProvider);
        this.wrapper = this.components.getInAppBilling();
    }

    /**
     * requestWindowFeature has to be called before the window's content is set, so this must stay
     * early in onCreate.
     */
    private void setupWindow() {
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        window.setFlags(1024, 1024);
    }

    /**
     * Default keeps overlay mode off; it is only consulted while no overlay choice is stored yet.
     */
    protected boolean shouldUseOverlay() {
        return false;
    }

    /**
     * Passed to the bridge as the activity name in overlay mode; empty by default.
     */
    protected String getGameName() {
        return "";
    }

    /**
     * Stored under gameActivity on first creation and sent along with CREATE_WRAPPER events.
     */
    protected abstract String getGameActivity();

    @Override
    public void dismiss() {
        this.initContext();
        this.initComponents();
        this.wrapper.logEvent(LifecycleEvent.CREATE_WRAPPER, this, this.getGameActivity());
        this.wrapper.logEvent(LifecycleEvent.START_WRAPPER);
        final FreeTrialManager createFreeTrial = FreeTrialManager.create(false, BaseWrapperActivity.activityProvider, this.components);
        if (createFreeTrial.isActive()) {
            createFreeTrial.advanceState();
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.RESUME_WRAPPER, this);
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Uses the wrapper field directly, so it relies on initContext having filled it.
        this.wrapper.logEvent(LifecycleEvent.EXIT);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Each lifecycle override calls super first, then sends the event down exactly one path,
        // chosen anew on every call by isOverlayEnabled.
        super.onConfigurationChanged(newConfig);
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onConfigurationChanged();
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.CONFIG_CHANGED);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initContext sets the static provider that initOverlayOptions
        // dereferences. initOverlayOptions must then run before the overlay check, so this
        // activity's choice is stored before it is read.
        this.initContext();
        this.setupWindow();
        this.initOverlayOptions();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onCreate(savedInstanceState, this);
            BaseWrapperActivity.overlayBridge.setActivityName(this.getGameName());
        }
        else {
            this.initComponents();
            // A null bundle means a fresh start and sends the game activity name; a non-null one
            // is a recreation, and the bundle itself is passed on.
            if (savedInstanceState == null) {
                this.wrapper.logEvent(LifecycleEvent.CREATE_WRAPPER, this, this.getGameActivity());
            }
            else {
                this.wrapper.logEvent(LifecycleEvent.RECREATE_WRAPPER, savedInstanceState);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onDestroy();
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.DESTROY_WRAPPER);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean value = false;
        if (BaseWrapperActivity.isOverlayEnabled()) {
            value = BaseWrapperActivity.overlayBridge.onKeyDown(keyCode, event);
        }
        else {
            // The framework gets whatever the handler placed in this BlockingResult. A
            // TimeoutException from getResult leaves value false, so the key counts as unhandled.
            final BlockingResult latch = new BlockingResult();
            this.wrapper.logEvent(LifecycleEvent.KEY_PRESSED, keyCode, event, latch);
            try {
                value = (Boolean) latch.getResult();
            }
            catch (TimeoutException ex) {}
        }
        return value;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onPause();
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.PAUSE_WRAPPER);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onRestart();
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.RESTART_WRAPPER);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onRestoreState(savedInstanceState);
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.RESTORE_WRAPPER_STATE, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onResume();
        }
        else {
            // FreeTrialManager is rebuilt on every resume; an active trial advances its state
            // instead of sending RESUME_WRAPPER, so one resume never does both.
            final FreeTrialManager createFreeTrial = FreeTrialManager.create(false, BaseWrapperActivity.activityProvider, this.components);
            if (createFreeTrial.isActive()) {
                createFreeTrial.advanceState();
            }
            else {
                this.wrapper.logEvent(LifecycleEvent.RESUME_WRAPPER, this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onSaveState(outState);
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.SAVE_WRAPPER_STATE, outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onStart(this);
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.START_WRAPPER);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BaseWrapperActivity.isOverlayEnabled()) {
            BaseWrapperActivity.overlayBridge.onStop();
        }
        else {
            this.wrapper.logEvent(LifecycleEvent.STOP_WRAPPER);
        }
    }
}
