package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Ids;
import com.solsalor.shared.Keys;
import com.solsalor.shared.MessageIds;
import com.solsalor.shared.WrapperConstants;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrapper's page sequences, started where the program starts them: each runs its steps and
 * the player sees the page that the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowSequencesTest {
    private Activity activity;
    private AppModule host;
    private WrapperServices services;
    private RecordStore store;
    private final List<Object> posted = new CopyOnWriteArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        PaidLaunch.newProcess();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = ClientContext.initialize(activity);
        host.attachActivity(activity);
        store = WrapperPages.emptyStore(host);
        services = WrapperComponents.getInstance(host);
        services.getFlow();
        host.getSettings().addSink(posted::add);
        WrapperPages.seed(store, Constants.VIEW_ID_PRIMARY, "<p>Buy the game</p>");
    }

    /** The main loop runs, and its clock goes on, as a phone's would, until done or 10 s. */
    static void awaitMain(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Whether a web view on the screen shows the html. */
    static boolean onScreen(ViewGroup group, String html) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WebView && shadowOf((WebView) child).getLastLoadDataWithBaseURL() != null
                    && shadowOf((WebView) child).getLastLoadDataWithBaseURL().data.contains(html)) {
                return true;
            }
            if (child instanceof ViewGroup && onScreen((ViewGroup) child, html)) {
                return true;
            }
        }
        return false;
    }

    private boolean shows(String html) {
        return onScreen((ViewGroup) activity.findViewById(android.R.id.content), html);
    }

    /**
     * A start that is not purchased, with its language settled: the primary page, with the links
     * to buy. (A restored start: the check of a new one stores the trial counters first.)
     */
    @Test
    public void anUnpaidStartShowsThePrimaryPage() throws Exception {
        store.register(new FlagValue(Constants.KEY_SKIP_QUERY, true));
        services.getFlow().handleLoginResult(true);
        awaitMain(() -> shows("<p>Buy the game</p>"));
        assertTrue(shows("<p>Buy the game</p>"));
        assertFalse(store.put(Constants.KEY_PURCHASED, FlagValue.OFF).getEnabled());
    }

    /** An expired trial with no prompt text configured goes on to the primary page. */
    @Test
    public void theExpiredTrialChainsToThePrimaryPage() throws Exception {
        services.getFlow().startSequence(Keys.EXPIRED_SCREEN.intValue());
        awaitMain(() -> shows("<p>Buy the game</p>"));
        assertTrue(shows("<p>Buy the game</p>"));
    }

    /** The right PIN runs the game start: the main screen, then the start of the game. */
    @Test
    public void theRightPinRunsTheGameStart() throws Exception {
        store.register(new IntLongPair(bbef51df33b347129b7e5078d33680b3.gX, 0x12345L));
        PinCodeMessage pin = new PinCodeMessage();
        pin.pinCode = String.valueOf(0x12345L);
        host.getEventBus().post(pin);
        awaitMain(() -> posted.stream().anyMatch(o -> o instanceof NoOpFlowAction));
        assertTrue(posted.stream().anyMatch(o -> o instanceof InfoMessage));
        assertTrue(posted.stream().anyMatch(o -> o instanceof NoOpFlowAction));
    }

    /**
     * The failure screen shows the status text's screen; a failed check shows the dialog with the
     * default text, and a billing error the page of its status text.
     */
    @Test
    public void failureSequencesShowTheirScreens() throws Exception {
        store.register(new Text(MessageIds.DEFAULT_TEXT, "Something went wrong"));
        store.register(new Text(Ids.DEFAULT_TEXT_ID, "Billing failed"));
        store.register(new Text(Keys.STATUS_MESSAGE, "Activation failed"));
        store.register(new View(bbef51df33b347129b7e5078d33680b3.s, "<p>Failure</p>", 0));
        store.register(new View(MessageIds.DIALOG_SCREEN, "<p>Dialog</p>", 0));
        store.register(new View(Ids.TRANSITION_SETTING_ID, "<p>Status</p>", 0));

        host.getEventBus().post(new SequenceIdMessage(Keys.FAILURE_SCREEN));
        awaitMain(() -> shows("<p>Failure</p>"));
        assertTrue(shows("<p>Failure</p>"));

        host.getEventBus().post(new SequenceIdMessage(Constants.FAILURE_SEQUENCE));
        awaitMain(() -> shows("<p>Dialog</p>"));
        assertTrue(shows("<p>Dialog</p>"));
        assertEquals("Something went wrong", services.getUserData().findTextById(MessageIds.DIALOG_TEXT).getText());

        services.getFlow().startSequence(WrapperConstants.STATUS_BILLING_ERROR);
        awaitMain(() -> shows("<p>Status</p>"));
        assertTrue(shows("<p>Status</p>"));
        assertEquals("Billing failed", services.getUserData().findTextById(Ids.ACTIVE_TEXT_ID).getText());
    }
}
