package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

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
import org.robolectric.shadows.ShadowProcess;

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
        FlexionActivity launcher = PaidLaunch.pageShown();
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
        PaidLaunch.awaitMain(() -> failed.equals(Play.texts(launcher.getWindow().getDecorView())));
        assertEquals(failed, Play.texts(launcher.getWindow().getDecorView()));
    }

    /** The page's purchase link with no server listening: the delivery step fails, and its dialog shows the default text. */
    @Test
    public void purchaseLinkWithNoServerShowsTheDialog() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        PaidLaunch.firstLoad().register(new CodedString(Constants.CONTENT_PATH_ID, "http://127.0.0.1:" + closed.getLocalPort() + "/asc/a3"));
        Play.installStore();
        FlexionActivity launcher = PaidLaunch.pageShown();
        assertTrue(Play.follow(launcher.getWindow().getDecorView(), "Buy"));
        String dialog = "{Quad Bikes}{The service could not be reached. Exit}{}";
        PaidLaunch.awaitMain(() -> dialog.equals(Play.texts(launcher.getWindow().getDecorView())));
        assertEquals(dialog, Play.texts(launcher.getWindow().getDecorView()));
    }

    /** The page's trial link on the shipped settings, which grant no trial: the game is handed over and refused. */
    @Test
    public void trialLinkWithoutATrialIsRefused() throws Exception {
        FlexionActivity launcher = PaidLaunch.pageShown();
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

    /**
     * Paid by the test's own call: the purchase flags are stored before the wrapper starts. The
     * player sees the game running: admitted, its renderer on screen, and the process alive.
     */
    @Test
    public void purchasedLaunchStartsTheGame() throws Exception {
        FlexionActivity launcher = PaidLaunch.purchasedLaunch();
        assertEquals(WrapperState.GAME_STARTED, wrapper().getSession());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertAdmittedAndRunning(started);
        assertEquals(WrapperState.GAME_STARTED, wrapper().getSession());
    }

    /** The game as the player sees it: admitted and not finishing, its renderer the content, and no process kill. */
    private static void assertAdmittedAndRunning(Intent started) {
        AppActivity game = Robolectric.buildActivity(AppActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        assertNotNull(PaidLaunch.renderer(game));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The shipped page's Exit link ends the wrapper. */
    @Test
    public void exitActionEndsTheWrapper() throws Exception {
        FlexionActivity launcher = PaidLaunch.pageShown();
        assertEquals(WrapperState.RESUMED, wrapper().getSession());
        assertTrue(Play.follow(launcher.getWindow().getDecorView(), "Exit"));
        PaidLaunch.whileMainRuns(launcher::isFinishing);
        assertEquals(WrapperState.UNINITIALIZED, wrapper().getSession());
        assertTrue(launcher.isFinishing());
    }

    /**
     * Started by the page's trial link: the game is admitted and runs while the timer runs; once it
     * expires the game is refused and the launcher comes back on the expired screen (Keys.EXPIRED_SCREEN's
     * sequence: with no prompt text in the settings, the primary page to buy).
     */
    @Test
    public void trialAdmitsTheGameForItsSecondsThenExpires() throws Exception {
        FlexionActivity launcher = startTrial(1);
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertAdmittedAndRunning(game);
        runTimer(launcher, 1);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, wrapper().getSession());
        assertTrue(Robolectric.buildActivity(AppActivity.class, game).create().get().isFinishing());
        FlexionActivity expired = relaunch(launcher);
        assertTrue(ClientContext.instance.getLayoutFactory().put(Keys.TRIAL_EXPIRED_FLAG, FlagValue.OFF).getEnabled());
        assertFalse(expired.isFinishing());
        // The expiry's sequence runs on its own thread and posts its page to the main loop.
        for (int i = 0; i < 200 && !PAGE.equals(Play.texts(expired.getWindow().getDecorView())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(PAGE, Play.texts(expired.getWindow().getDecorView()));
    }

    /** After the relaunch onto the expired screen, checking the trial again expires it at once. */
    @Test
    public void expiredTrialStaysExpiredAfterTheRelaunch() throws Exception {
        FlexionActivity launcher = startTrial(1);
        shadowOf(launcher).getNextStartedActivity();
        runTimer(launcher, 1);
        FlexionActivity expired = relaunch(launcher);
        assertEquals(WrapperState.RESUMED, wrapper().getSession());
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(String.valueOf(WrapperConstants.ACTION_CHECK_FREE_TRIAL));
        Intent game = shadowOf(expired).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(AppActivity.class, game).create().get().isFinishing());
        runTimer(expired, 0);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, wrapper().getSession());
    }

    /** A NoDataRecord (a server's reply) reaches TrialStarter, which starts the trial as the trial link does. */
    @Test
    public void noDataRecordStartsTheTrial() throws Exception {
        PaidLaunch.firstLoad().register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(1)));
        FlexionActivity launcher = PaidLaunch.pageShown();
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

    /** The launcher with the trial's seconds in its store (the test's own trial grant), then the page's trial link. */
    private static FlexionActivity startTrial(int seconds) throws Exception {
        PaidLaunch.firstLoad().register(new TypedId(Keys.TRIAL_SECONDS, Integer.valueOf(seconds)));
        FlexionActivity launcher = PaidLaunch.launch();
        WrapperComponents.getExistingInstance().getLegacyFlow().processActionUrl(String.valueOf(WrapperConstants.ACTION_CHECK_FREE_TRIAL));
        assertEquals(WrapperState.FREE_TRIAL_RUNNING, wrapper().getSession());
        return launcher;
    }

    /**
     * The launcher finished when the game started, and Android ended it; the expiry's intent
     * (FLAG_ACTIVITY_REORDER_TO_FRONT, with no launcher left) starts a new one.
     */
    private static FlexionActivity relaunch(FlexionActivity launcher) {
        assertTrue(launcher.isFinishing());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(launcher);
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(launcher);
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(launcher);
        launcher.getWindowManager().removeViewImmediate(launcher.getWindow().getDecorView());
        Intent relaunch = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FlexionActivity.class.getName(), relaunch.getComponent().getClassName());
        return Robolectric.buildActivity(FlexionActivity.class, relaunch).setup().get();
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
