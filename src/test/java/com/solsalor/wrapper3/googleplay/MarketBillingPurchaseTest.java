package com.solsalor.wrapper3.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.PaidLaunch;
import calsalio.quadbikespro.wrap.Play;
import calsalio.quadbikespro.wrap.ProductMessage;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.ScoreRecord;
import calsalio.quadbikespro.wrap.TypedId;

import com.android.vending.billing.MarketBillingStandIn;
import com.solsalor.server.ActionServiceStandIn;
import com.solsalor.shared.Constants;
import com.solsalor.shared.StoreKeys;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The market billing (v2) purchase as the running program makes it: the server's product message
 * goes on the event bus, the wrapper's market billing binds the phone's store app, and the store's
 * answer reaches the billing service as Android starts it. The store answers unpaid unless the
 * test pays; a completed purchase is polled for at the server until it answers or time runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketBillingPurchaseTest {

    private AppModule host;
    private HttpServer server;
    private MarketBillingStandIn market;
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        PaidLaunch.newProcess();
        Play.installStore();
        market = Play.market;
        RecordStore data = PaidLaunch.firstLoad();
        server = ActionServiceStandIn.start(0);
        data.register(new CodedString(Constants.CONTENT_PATH_ID, "http://127.0.0.1:" + server.getAddress().getPort() + "/asc/a3"));
        data.register(new FlagValue(Constants.KEY_PRODUCTS_ENABLED, Boolean.TRUE));
        data.register(new CodedString(StoreKeys.TIMEOUT_SECONDS, "5"));
        PaidLaunch.pageShown();
        host = ClientContext.requireInstance();
        host.getSettings().addSink(posted::add);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The server asks for the product (the user pays first if told to); the store sends its answer,
     * and Android starts the billing service with each intent the store sent it.
     */
    private void buy(boolean pay) throws Exception {
        if (pay) {
            market.setOwned("full_game");
        }
        host.getEventBus().post(new ProductMessage("full_game", null, 1));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent; (sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
            if (new ComponentName(RuntimeEnvironment.getApplication(), GooglePlayBillingService.class).equals(sent.getComponent())) {
                Robolectric.buildService(GooglePlayBillingService.class, sent).create().startCommand(0, 1);
            }
        }
    }

    private void awaitPolling() throws InterruptedException {
        for (int i = 0; i < 100 && posted.stream().noneMatch(m -> m instanceof ScoreRecord); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
    }

    @Test
    public void unpaidPurchaseIsNotPolledFor() throws Exception {
        buy(false);
        Thread.sleep(300);
        assertEquals(Integer.valueOf(-1), host.getLayoutFactory().put(StoreKeys.POLL_STATUS, TypedId.INVALID).getValue());
        assertTrue(posted.stream().noneMatch(m -> m instanceof ScoreRecord));
    }

    @Test
    public void pollingTimesOutIntoTheFreeTrialWindow() throws Exception {
        buy(true);
        awaitPolling();
        assertEquals(Integer.valueOf(3600), host.getLayoutFactory().put(StoreKeys.FREE_TRIAL_WINDOW, TypedId.NONE).getValue());
    }

    @Test
    public void pollingStopsWhenTheServerAnswers() throws Exception {
        buy(true);
        host.getLayoutFactory().register(new TypedId(StoreKeys.POLL_STATUS, 1));
        awaitPolling();
        assertFalse(host.getLayoutFactory().keySet().contains(StoreKeys.FREE_TRIAL_WINDOW));
    }
}
