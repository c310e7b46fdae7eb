package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.shared.WrapperConstants;
import com.solsalor.wrapper3.BaseWrapperActivity;
import com.solsalor.wrapper3.WIntentService;
import com.solsalor.wrapper3.WrapperComponents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's start path: FlexionActivity runs the premium-wrapper module, which hands over to the
 * wrapper state machine. With no SDK data (unpaid) it does not get past CREATE_WRAPPER and the game is
 * refused; a store the test fills itself drives the purchase, the trial and the exit.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexionActivityTest {

    /** Each test is a new process: the singletons an earlier test built are dropped. */
    @Before
    public void newProcess() throws Exception {
        try {
            WrapperComponents.getExistingInstance();
            ActivityTracker.getInstance().activities.clear();
        } catch (IllegalStateException firstTest) {
        }
        ClientContext.instance = null;
        set(WrapperComponents.class, null, "instance", null);
        set(BaseWrapperActivity.class, null, "activityProvider", null);
    }

    private static void set(Class type, Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The store the wrapper will read, loaded empty instead of from the absent SDK data. */
    private static EncryptedStore emptyStore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EncryptedStore store = (EncryptedStore) ClientContext.initialize(host).getLayoutFactory();
        store.reset();
        return store;
    }

    private FlexionActivity launch() throws Exception {
        FlexionActivity launcher = Robolectric.buildActivity(FlexionActivity.class).setup().get();
        // The module starts on its own thread and calls back on the main thread.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(ClientContext.instance.getPurchases().get("useOverlay")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The game's tracker outlives a test; it reports to this process's wrapper.
        set(ActivityTracker.class, ActivityTracker.getInstance(), "wrapper", WrapperComponents.getExistingInstance());
        return launcher;
    }

    @Test
    public void unpaidLaunchHandsOverToTheWrapperAndStartsNoGame() throws Exception {
        FlexionActivity launcher = launch();
        assertEquals(Boolean.FALSE, ClientContext.instance.getPurchases().get("useOverlay"));
        assertEquals(WrapperState.UNINITIALIZED, WrapperComponents.getExistingInstance().getInAppBilling().getSession());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void gameIsRefusedWhileTheWrapperIsNotStarted() throws Exception {
        launch();
        AppActivity game = Robolectric.buildActivity(AppActivity.class).create().get();
        assertTrue(game.isFinishing());
    }

    /** Paid by the test's own call: the purchase flags are stored before the wrapper starts. */
    @Test
    public void purchasedLaunchStartsTheGame() throws Exception {
        EncryptedStore store = emptyStore();
        store.register(new FlagValue(Constants.KEY_PURCHASED, Boolean.TRUE));
        store.register(new FlagValue(Constants.KEY_WRAPPER_VISIBLE, Boolean.FALSE));
        store.register(new FlagValue(Keys.BILLING_UNLOCKED, Boolean.TRUE));
        FlexionActivity launcher = launch();
        assertEquals(WrapperState.GAME_STARTED, WrapperComponents.getExistingInstance().getInAppBilling().getSession());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        AppActivity game = Robolectric.buildActivity(AppActivity.class, started).create().get();
        assertTrue(!game.isFinishing());
    }

    /** A server sync pending keeps the choice page away; the page's exit action then ends the wrapper. */
    @Test
    public void exitActionEndsTheWrapper() throws Exception {
        EncryptedStore store = emptyStore();
        store.register(new FlagValue(Constants.KEY_PENDING_SYNC, Boolean.TRUE));
        FlexionActivity launcher = launch();
        EventLogger wrapper = WrapperComponents.getExistingInstance().getInAppBilling();
        assertEquals(WrapperState.RESUMED, wrapper.getSession());
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(
                String.valueOf(com.solsalor.shared.WrapperConstants.ACTION_EXIT_FLOW));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WrapperState.UNINITIALIZED, wrapper.getSession());
        assertTrue(launcher.isFinishing());
    }

    /** The page's trial action starts the game and the timer; at its end the trial is over. */
    @Test
    public void trialRunsForItsSecondsThenStaysExpired() throws Exception {
        EncryptedStore store = emptyStore();
        store.register(new FlagValue(Constants.KEY_PENDING_SYNC, Boolean.TRUE));
        store.register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(1)));
        FlexionActivity launcher = launch();
        EventLogger wrapper = WrapperComponents.getExistingInstance().getInAppBilling();
        String checkTrial = String.valueOf(WrapperConstants.ACTION_CHECK_FREE_TRIAL);
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(checkTrial);
        assertEquals(WrapperState.FREE_TRIAL_RUNNING, wrapper.getSession());
        assertEquals(AppActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        Intent timer = shadowOf(launcher.getApplication()).getNextStartedService();
        assertEquals(1, timer.getIntExtra(WIntentService.EXTRA_DELAY, 0));
        Robolectric.buildService(WIntentService.class, timer).create().startCommand(0, 1);
        for (int i = 0; i < 100 && wrapper.getSession() == WrapperState.FREE_TRIAL_RUNNING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, wrapper.getSession());
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(checkTrial);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, wrapper.getSession());
        assertTrue(Robolectric.buildActivity(AppActivity.class).create().get().isFinishing());
    }
}
