package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.shared.WrapperConstants;
import com.solsalor.wrapper3.WIntentService;
import com.solsalor.wrapper3.WrapperComponents;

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

    @Test
    public void unpaidLaunchHandsOverToTheWrapperAndStartsNoGame() throws Exception {
        FlexionActivity launcher = PaidLaunch.launch();
        assertEquals(Boolean.FALSE, ClientContext.instance.getPurchases().get("useOverlay"));
        assertEquals(WrapperState.UNINITIALIZED, WrapperComponents.getExistingInstance().getInAppBilling().getSession());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void gameIsRefusedWhileTheWrapperIsNotStarted() throws Exception {
        PaidLaunch.launch();
        AppActivity game = Robolectric.buildActivity(AppActivity.class).create().get();
        assertTrue(game.isFinishing());
    }

    /** Paid by the test's own call: the purchase flags are stored before the wrapper starts. */
    @Test
    public void purchasedLaunchStartsTheGame() throws Exception {
        FlexionActivity launcher = PaidLaunch.purchasedLaunch();
        assertEquals(WrapperState.GAME_STARTED, WrapperComponents.getExistingInstance().getInAppBilling().getSession());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        AppActivity game = Robolectric.buildActivity(AppActivity.class, started).create().get();
        assertTrue(!game.isFinishing());
    }

    /** A server sync pending keeps the choice page away; the page's exit action then ends the wrapper. */
    @Test
    public void exitActionEndsTheWrapper() throws Exception {
        EncryptedStore store = PaidLaunch.emptyStore();
        store.register(new FlagValue(Constants.KEY_PENDING_SYNC, Boolean.TRUE));
        FlexionActivity launcher = PaidLaunch.launch();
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
        EncryptedStore store = PaidLaunch.emptyStore();
        store.register(new FlagValue(Constants.KEY_PENDING_SYNC, Boolean.TRUE));
        store.register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(1)));
        FlexionActivity launcher = PaidLaunch.launch();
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
