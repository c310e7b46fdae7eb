package com.solsalor.wrapper3.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import calsalio.quadbikespro.wrap.EventLogger;
import calsalio.quadbikespro.wrap.ScoreRecord;
import calsalio.quadbikespro.wrap.TypedId;
import calsalio.quadbikespro.wrap.VersionString;

import com.android.vending.billing.MarketBillingStandIn;
import com.solsalor.sdk.billing.BillingDoubles;
import com.solsalor.shared.StoreKeys;
import com.solsalor.wrapper3.WrapperServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The market billing (v2) purchase on the market stand-in, which answers unpaid unless a test pays:
 * a completed purchase is polled for at the server until it answers or the time-out runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketBillingPurchaseTest {

    private BillingDoubles host;
    private MarketBillingStandIn market;
    private GooglePlayBillingService service;

    @Before
    public void setUp() {
        host = new BillingDoubles(RuntimeEnvironment.getApplication(), true);
        host.activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(host.app, BillingDoubles.proxy(WrapperServices.class,
                (name, args) -> name.equals("getInAppBilling") ? BillingDoubles.proxy(EventLogger.class, (n, a) -> null) : null));
        BillingDispatcher.setListener(new BillingResultHandler(host.app, manager.settings, manager));
        market = new MarketBillingStandIn(RuntimeEnvironment.getApplication());
        service = new GooglePlayBillingService();
        service.attachContext(RuntimeEnvironment.getApplication());
        GooglePlayBillingService.billingService = MarketBillingStub.asInterface(market);
    }

    private void buy() {
        assertTrue(service.purchaseItem("full_game", new VersionString("full_game", 3, 7, 0L).format(), null));
        service.handleIntent(market.purchaseResponse(), 1);
    }

    private void awaitPolling() throws InterruptedException {
        for (int i = 0; i < 100 && !host.server.posted.stream().anyMatch(m -> m instanceof ScoreRecord); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
    }

    @Test
    public void unpaidPurchaseIsNotPolledFor() throws InterruptedException {
        buy();
        Thread.sleep(300);
        assertNull(host.records.get(StoreKeys.POLL_STATUS));
        assertTrue(host.server.posted.isEmpty());
    }

    @Test
    public void pollingStopsWhenTheServerAnswers() throws InterruptedException {
        market.setOwned("full_game");
        buy();
        host.records.put(StoreKeys.POLL_STATUS, new TypedId(StoreKeys.POLL_STATUS, 1));
        awaitPolling();
        assertEquals(7, ((ScoreRecord) host.server.posted.get(0)).requestCode);
        assertFalse(host.records.containsKey(StoreKeys.FREE_TRIAL_WINDOW));
    }

    @Test
    public void pollingTimesOutIntoTheFreeTrialWindow() throws InterruptedException {
        market.setOwned("full_game");
        buy();
        awaitPolling();
        assertEquals(Integer.valueOf(3600), ((TypedId) host.records.get(StoreKeys.FREE_TRIAL_WINDOW)).getValue());
    }
}
