package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.solsalor.sdk.billing.spi.impl.PurchaseResultHandlerActivity;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.WrapperConstants;
import com.solsalor.wrapper3.WIntentService;
import com.solsalor.wrapper3.WrapperComponents;

import org.junit.After;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The launcher's start path: FlexionActivity runs the premium-wrapper module, which hands over to the
 * wrapper state machine. Unpaid, on the shipped settings, it shows the wrapper's page and the game is
 * refused; a store the test fills itself drives the purchase, the trial and the exit.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexionActivityTest {

    /** The wrapper's primary page on the shipped settings, as Play prints it. */
    static final String PAGE = "{Quad Bikes}{Welcome to Quad Bikes. Buy Free trial Exit}{}";

    @Before
    public void newProcess() throws Exception {
        PaidLaunch.newProcess();
    }

    /** The process ends with the test: no wrapper of it is left for the next. */
    @After
    public void endProcess() throws Exception {
        PaidLaunch.newProcess();
    }

    @Test
    public void unpaidLaunchShowsTheWrapperPageAndStartsNoGame() throws Exception {
        FlexionActivity launcher = PaidLaunch.launch();
        assertEquals(Boolean.FALSE, ClientContext.instance.getPurchases().get("useOverlay"));
        assertEquals(PAGE, Play.texts(launcher.getWindow().getDecorView()));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * On a phone whose language the settings do not offer, the start shows the language page; the
     * language chosen there is stored and the primary page follows. It is saved when the launcher
     * stops, and a second start reads it back; its number, under an in-memory id, is not saved.
     */
    @Test
    @Config(qualifiers = "ja")
    public void chosenLanguageGoesOnAndASecondStartReadsItBack() throws Exception {
        FlexionActivity launcher = PaidLaunch.launch();
        assertEquals("{Quad Bikes}{Choose your language English Français Deutsch Italiano Español Português Exit}{}",
                Play.texts(launcher.getWindow().getDecorView()));
        assertTrue(Play.follow(launcher.getWindow().getDecorView(), "Français"));
        // The main loop runs, and its clock goes on, as a phone's would.
        for (int i = 0; i < 200 && !PAGE.equals(Play.texts(launcher.getWindow().getDecorView())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(PAGE, Play.texts(launcher.getWindow().getDecorView()));
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(launcher);
        PaidLaunch.newProcess();
        PaidLaunch.launch();
        assertEquals("fr", ClientContext.instance.getLayoutFactory().getLog(Constants.PARAM_LANGUAGE_CODE_ID).getText());
        assertNull(ClientContext.instance.getLayoutFactory().getResult(SharedKeys.MEMORY_2));
    }

    /** The page's purchase link, unpaid: the store's screen answers that nothing was paid, and the wrapper shows its failure page. */
    @Test
    public void purchaseLinkUnpaidIsRefused() throws Exception {
        Play.installStore();
        Play.identifyPhone();
        Play.startServer();
        FlexionActivity launcher = PaidLaunch.launch();
        assertTrue(Play.follow(launcher.getWindow().getDecorView(), "Buy"));
        Intent flow = null;
        for (int i = 0; i < 300 && (flow = shadowOf(launcher).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(10);
        }
        ActivityController<PurchaseResultHandlerActivity> screen = Robolectric.buildActivity(PurchaseResultHandlerActivity.class, flow).setup();
        Intent store = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(store, Activity.RESULT_OK, Play.playStore.purchaseResult(store.getStringExtra("sku")));
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(launcher);
        String failed = "{Quad Bikes}{The purchase failed. Exit}{}";
        FlowJobsTest.awaitMain(() -> failed.equals(Play.texts(launcher.getWindow().getDecorView())));
        assertEquals(failed, Play.texts(launcher.getWindow().getDecorView()));
    }

    /** The page's trial link on the shipped settings, which grant no trial: the game is handed over and refused. */
    @Test
    public void trialLinkWithoutATrialIsRefused() throws Exception {
        FlexionActivity launcher = PaidLaunch.launch();
        assertTrue(Play.follow(launcher.getWindow().getDecorView(), "Free trial"));
        Intent game = null;
        for (int i = 0; i < 100 && (game = shadowOf(launcher).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(10);
        }
        assertTrue(launcher.isFinishing());
        assertTrue(Robolectric.buildActivity(AppActivity.class, game).create().get().isFinishing());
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

    /** Started by the page's trial link: the game is admitted while the timer runs, and refused once it expires. */
    @Test
    public void trialAdmitsTheGameForItsSecondsThenExpires() throws Exception {
        FlexionActivity launcher = startTrial(1);
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AppActivity.class, game).create().get().isFinishing());
        runTimer(launcher, 1);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, wrapper().getSession());
        assertTrue(Robolectric.buildActivity(AppActivity.class, game).create().get().isFinishing());
    }

    /** The expiry relaunches the launcher onto the expired screen; checking the trial again expires it at once. */
    @Test
    public void expiredTrialStaysExpiredAfterTheRelaunch() throws Exception {
        FlexionActivity launcher = startTrial(1);
        shadowOf(launcher).getNextStartedActivity();
        runTimer(launcher, 1);
        Intent relaunch = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FlexionActivity.class.getName(), relaunch.getComponent().getClassName());
        FlexionActivity expired = Robolectric.buildActivity(FlexionActivity.class, relaunch).setup().get();
        assertEquals(WrapperState.RESUMED, wrapper().getSession());
        assertTrue(ClientContext.instance.getLayoutFactory().put(Keys.TRIAL_EXPIRED_FLAG, FlagValue.OFF).getEnabled());
        // The expired screen's sequence: with no prompt text stored, the primary page to buy.
        FlowJobsTest.awaitMain(() -> FlowJobsTest.onScreen((android.view.ViewGroup) expired.getWindow().getDecorView(), "<p>Buy the game</p>"));
        assertTrue(FlowJobsTest.onScreen((android.view.ViewGroup) expired.getWindow().getDecorView(), "<p>Buy the game</p>"));
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(String.valueOf(WrapperConstants.ACTION_CHECK_FREE_TRIAL));
        Intent game = shadowOf(expired).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(AppActivity.class, game).create().get().isFinishing());
        runTimer(expired, 0);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, wrapper().getSession());
    }

    /** A NoDataRecord (a server's reply) reaches TrialStarter, which starts the trial as the trial link does. */
    @Test
    public void noDataRecordStartsTheTrial() throws Exception {
        EncryptedStore store = PaidLaunch.emptyStore();
        store.register(new FlagValue(Constants.KEY_PENDING_SYNC, Boolean.TRUE));
        store.register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(1)));
        FlexionActivity launcher = PaidLaunch.launch();
        ClientContext.instance.getEventBus().post(new NoDataRecord());
        assertEquals(WrapperState.FREE_TRIAL_RUNNING, wrapper().getSession());
        assertEquals(AppActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** Android restores the game alone in a new process, without the launcher: the gate refuses it. */
    @Test
    public void restoredGameWithoutTheLauncherIsRefused() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).create(new Bundle()).get();
        assertTrue(game.isFinishing());
        assertEquals(WrapperState.UNINITIALIZED, wrapper().getSession());
    }

    /** Android recreates the launcher from its saved state in a new process: it carries on to the wrapper, as a first launch does. */
    @Test
    public void recreatedLauncherCarriesOn() throws Exception {
        Bundle saved = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(PaidLaunch.launch(), saved);
        PaidLaunch.newProcess();
        FlexionActivity launcher = PaidLaunch.launch(saved);
        assertEquals(Boolean.FALSE, ClientContext.instance.getPurchases().get("useOverlay"));
        assertEquals(PAGE, Play.texts(launcher.getWindow().getDecorView()));
        assertEquals(WrapperState.RESUMED, wrapper().getSession());
    }

    private static EventLogger wrapper() {
        return WrapperComponents.getExistingInstance().getInAppBilling();
    }

    /** The launcher with the trial's seconds in its store (a server sync pending), then the page's trial link. */
    private static FlexionActivity startTrial(int seconds) throws Exception {
        EncryptedStore store = PaidLaunch.emptyStore();
        store.register(new FlagValue(Constants.KEY_PENDING_SYNC, Boolean.TRUE));
        store.register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(seconds)));
        WrapperPages.seed(store, Constants.VIEW_ID_PRIMARY, "<p>Buy the game</p>");
        FlexionActivity launcher = PaidLaunch.launch();
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(String.valueOf(WrapperConstants.ACTION_CHECK_FREE_TRIAL));
        assertEquals(WrapperState.FREE_TRIAL_RUNNING, wrapper().getSession());
        return launcher;
    }

    /** Runs the timer service the trial started, as Android would, until it has sent the expiry. */
    private static void runTimer(Activity launcher, int seconds) throws Exception {
        Intent timer = shadowOf(launcher.getApplication()).getNextStartedService();
        assertEquals(seconds, timer.getIntExtra(WIntentService.EXTRA_DELAY, -1));
        Robolectric.buildService(WIntentService.class, timer).create().startCommand(0, 1);
        for (int i = 0; i < 100 && wrapper().getSession() == WrapperState.FREE_TRIAL_RUNNING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
