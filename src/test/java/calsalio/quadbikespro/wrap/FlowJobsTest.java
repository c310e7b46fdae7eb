package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wrapper's page sequences, started where the program starts them (each runs its steps and
 * the player sees the page that the last one shows), and the messages that Flow and the ad code
 * bind, posted as the server or a page sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowJobsTest {
    private Activity activity;
    private AppModule host;
    private WrapperServices services;
    private RecordStore store;
    private final List<Object> posted = new CopyOnWriteArrayList<Object>();

    /** The primary page of the shipped settings. */
    static final String PRIMARY = "Welcome to Quad Bikes.";

    /** The program's own context and first load of the shipped settings. */
    @Before
    public void setUp() throws Exception {
        store = PaidLaunch.firstLoad();
    }

    /** The launcher's start, on to its primary page. */
    private void start() throws Exception {
        activity = PaidLaunch.pageShown();
        host = ClientContext.instance;
        services = WrapperComponents.getExistingInstance();
        host.getSettings().addSink(posted::add);
    }

    /** The main loop runs, and its clock goes on, as a phone's would, until done or 10 s. */
    @After
    public void tearDown() {
        FreeTrialManager.setSession(new NoOpScreen(null, null));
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
     * The unpaid start with the language query skipped: on a phone whose language the settings do
     * not offer, the primary page, not the language page.
     */
    @Test
    @Config(qualifiers = "ja")
    public void theUnpaidStartShowsThePrimaryPage() throws Exception {
        store.register(new FlagValue(Constants.KEY_SKIP_QUERY, true));
        activity = PaidLaunch.launch();
        PaidLaunch.awaitMain(() -> shows(PRIMARY));
        assertTrue(shows(PRIMARY));
        assertFalse(shows("Choose your language"));
        assertFalse(store.put(Constants.KEY_PURCHASED, FlagValue.OFF).getEnabled());
    }

    /** The right PIN runs the game start: the main screen, then the start of the game. */
    @Test
    public void theRightPinRunsTheGameStart() throws Exception {
        start();
        store.register(new IntLongPair(bbef51df33b347129b7e5078d33680b3.gX, 0x12345L));
        PinCodeMessage pin = new PinCodeMessage();
        pin.pinCode = String.valueOf(0x12345L);
        host.getEventBus().post(pin);
        PaidLaunch.awaitMain(() -> posted.stream().anyMatch(o -> o instanceof NoOpFlowAction));
        assertTrue(posted.stream().anyMatch(o -> o instanceof InfoMessage));
        assertTrue(posted.stream().anyMatch(o -> o instanceof NoOpFlowAction));
    }

    /**
     * The failure screen shows the status text's screen; a failed check shows the dialog with the
     * default text, and a billing error the page of its status text.
     */
    @Test
    public void failureSequencesShowTheirScreens() throws Exception {
        start();
        store.register(new Text(MessageIds.DEFAULT_TEXT, "Something went wrong"));
        store.register(new Text(Ids.DEFAULT_TEXT_ID, "Billing failed"));
        store.register(new Text(Keys.STATUS_MESSAGE, "Activation failed"));
        store.register(new View(bbef51df33b347129b7e5078d33680b3.s, "<p>Failure</p>", 0));
        store.register(new View(MessageIds.DIALOG_SCREEN, "<p>Dialog</p>", 0));
        store.register(new View(Ids.TRANSITION_SETTING_ID, "<p>Status</p>", 0));

        host.getEventBus().post(new SequenceIdMessage(Keys.FAILURE_SCREEN));
        PaidLaunch.awaitMain(() -> shows("<p>Failure</p>"));
        assertTrue(shows("<p>Failure</p>"));

        host.getEventBus().post(new SequenceIdMessage(Constants.FAILURE_SEQUENCE));
        PaidLaunch.awaitMain(() -> shows("<p>Dialog</p>"));
        assertTrue(shows("<p>Dialog</p>"));
        assertEquals("Something went wrong", services.getUserData().findTextById(MessageIds.DIALOG_TEXT).getText());

        services.getFlow().startSequence(WrapperConstants.STATUS_BILLING_ERROR);
        PaidLaunch.awaitMain(() -> shows("<p>Status</p>"));
        assertTrue(shows("<p>Status</p>"));
        assertEquals("Billing failed", services.getUserData().findTextById(Ids.ACTIVE_TEXT_ID).getText());
    }

    /** A page whose view is not stored yet asks the server for it, and appears with its reply. */
    @Test
    public void aPageWhoseViewIsNotStoredAppearsWithTheServersReply() throws Exception {
        start();
        store.register(new Text(Keys.STATUS_MESSAGE, "Activation failed"));
        List<byte[]> requests = new CopyOnWriteArrayList<byte[]>();
        HttpServer server = PaidLaunch.server(store, requests, new ShowViewAction(Constants.CONTAINER_ID_2,
                new View(bbef51df33b347129b7e5078d33680b3.s, "<p>Fetched failure</p>", 0)));
        try {
            host.getEventBus().post(new SequenceIdMessage(Keys.FAILURE_SCREEN));
            PaidLaunch.awaitMain(() -> shows("<p>Fetched failure</p>"));
        } finally {
            server.stop(0);
        }
        assertEquals(1, requests.size());
        assertTrue(shows("<p>Fetched failure</p>"));
    }

    /** A list request from the server goes back to it. */
    @Test
    public void aListRequestGoesToTheServer() throws Exception {
        start();
        List<byte[]> requests = new CopyOnWriteArrayList<byte[]>();
        HttpServer server = PaidLaunch.server(store, requests);
        try {
            host.getEventBus().post(new ListPayload());
        } finally {
            server.stop(0);
        }
        assertEquals(1, requests.size());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(requests.get(0)));
        assertEquals(1, in.readByte());
        assertEquals(Constants.TYPE_LIST_PAYLOAD.intValue(), in.readInt());
    }

    /** The server's setup string runs as an action link: this one stores a value. */
    @Test
    public void theSetupStringRunsAsAnAction() throws Exception {
        start();
        StringPayload2 setup = new StringPayload2();
        setup.value = "action://" + Constants.ACTION_HOST + "$id=285147138&value=3";
        host.getEventBus().post(setup);
        assertEquals(3, store.put(Integer.valueOf(285147138), IntPair.EMPTY).getSecond().intValue());
    }

    /** The show-interstitial message shows an ad from the first ready network. */
    @Test
    public void theInterstitialMessageShowsAnAd() throws Exception {
        start();
        List<String> shown = new CopyOnWriteArrayList<String>();
        InterstitialManager ads = new InterstitialManager(new PagedList(store, Arrays.asList("vungle")),
                InterstitialManagerTest.networkSettings("app-1"));
        ads.init(null);
        ads.setListener(new TextSink() {
            public void acceptPrimary(String name) { }
            public void acceptSecondary(String name) { shown.add(name); }
            public void acceptTertiary(String name) { }
        });
        FreeTrialManager.setSession(ads);
        host.getEventBus().post(new PurchaseRecord(1, "placement", "zone", "vungle", "interstitial", 0L));
        PaidLaunch.awaitMain(() -> !shown.isEmpty());
        assertEquals(Arrays.asList("vungle"), shown);
    }

    /** The page's "session" command starts the session again: the network check goes to the server. */
    @Test
    public void theSessionCommandChecksTheNetworkAgain() throws Exception {
        start();
        List<byte[]> requests = new CopyOnWriteArrayList<byte[]>();
        HttpServer server = PaidLaunch.server(store, requests);
        try {
            host.getEventBus().post(new StringPayload("session"));
            PaidLaunch.awaitMain(() -> posted.stream().anyMatch(o -> o instanceof NetworkCheck) && !requests.isEmpty());
        } finally {
            server.stop(0);
        }
        assertTrue(posted.stream().anyMatch(o -> o instanceof NetworkCheck));
        assertFalse(requests.isEmpty());
    }
}
