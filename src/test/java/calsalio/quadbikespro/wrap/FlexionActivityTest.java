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

import com.solsalor.wrapper3.WrapperComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's start path on an unpaid install with no SDK data: FlexionActivity runs the
 * premium-wrapper module, which hands over to the wrapper state machine; the wrapper does not get
 * past CREATE_WRAPPER, so nothing starts AppActivity and AppActivity is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexionActivityTest {

    private FlexionActivity launch() throws InterruptedException {
        FlexionActivity launcher = Robolectric.buildActivity(FlexionActivity.class).setup().get();
        // The module starts on its own thread and calls back on the main thread.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(ClientContext.instance.getPurchases().get("useOverlay")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EncryptedStore store = (EncryptedStore) ClientContext.initialize(host).getLayoutFactory();
        store.reset();
        store.register(new FlagValue(Constants.KEY_PURCHASED, Boolean.TRUE));
        store.register(new FlagValue(Constants.KEY_WRAPPER_VISIBLE, Boolean.FALSE));
        store.register(new FlagValue(Keys.BILLING_UNLOCKED, Boolean.TRUE));
        ActivityTracker.getInstance().activities.clear();
        FlexionActivity launcher = launch();
        assertEquals(WrapperState.GAME_STARTED, WrapperComponents.getExistingInstance().getInAppBilling().getSession());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        AppActivity game = Robolectric.buildActivity(AppActivity.class, started).create().get();
        assertTrue(!game.isFinishing());
    }
}
