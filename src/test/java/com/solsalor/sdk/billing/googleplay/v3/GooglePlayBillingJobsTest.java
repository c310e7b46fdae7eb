package com.solsalor.sdk.billing.googleplay.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.PurchaseCallback;

import com.android.vending.billing.PlayStoreStandIn;
import com.solsalor.sdk.billing.BillingDoubles;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.impl.PurchaseResultDelegate;
import com.solsalor.shared.ServiceException;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Google Play v3 jobs on the store stand-in, which answers unpaid unless a test pays.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingJobsTest {

    private BillingDoubles host;
    private PlayStoreStandIn store;
    private GooglePlayV3Provider provider;
    private GooglePlayBillingService service;

    @Before
    public void setUp() {
        host = new BillingDoubles(RuntimeEnvironment.getApplication(), true);
        store = new PlayStoreStandIn(RuntimeEnvironment.getApplication());
        BillingErrorMapper errors = new BillingErrorMapper();
        PurchaseParser parser = new PurchaseParser();
        ItemTypeConverter types = new ItemTypeConverter();
        Validator validator = new Validator(host.app, host.billing);
        provider = new GooglePlayV3Provider(errors, parser, types, validator);
        provider.onEvent(host.app);
        provider.handle(host.billing);
        provider.setBillingService(store);
        service = new GooglePlayBillingService(errors, parser, new ItemDetailsParser(types), types, validator);
        service.onEvent(host.app);
        service.handle(host.billing);
        service.setService(store);
    }

    /** Buys sku through the purchase flow, paying on the store screen if told to, and returns what reached the callback. */
    private Object buy(String sku, boolean pay) throws Exception {
        Object[] outcome = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        PurchaseCallback callback = new PurchaseCallback() {
            public void onStarted() { }
            public void onError(BillingError error) { outcome[0] = error; done.countDown(); }
            public void onSuccess(Purchase purchase) { outcome[0] = purchase; done.countDown(); }
            public void onConsumed(Purchase purchase) { }
            public void onUserCanceled() { outcome[0] = "canceled"; done.countDown(); }
            public void onPending(Purchase purchase) { outcome[0] = "pending"; done.countDown(); }
        };
        Intent intent = provider.startPurchase(sku, ItemType.IN_APP, "payload", Collections.emptyMap(), callback);
        assertTrue(intent.getParcelableExtra("PURCHASE_FLOW_PARAMS") instanceof IntentSender);
        if (pay) {
            store.setOwned(sku, "inapp", "payload");
        }
        Field holder = Class.forName("com.solsalor.sdk.billing.spi.impl.PurchaseFlowHolder").getDeclaredField("purchaseFlow");
        holder.setAccessible(true);
        ((PurchaseResultDelegate) holder.get(null)).handleActivityResult(1002, Activity.RESULT_OK, store.purchaseResult(sku));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return outcome[0];
    }

    @Test
    public void purchaseIsNotCompletedWhileUnpaid() throws Exception {
        Object outcome = buy("full_game", false);
        assertEquals(BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL, ((BillingError) outcome).getResponseType());
        assertTrue(host.server.posted.isEmpty());
    }

    @Test
    public void paidPurchaseCountsOnceTheServerValidatesIt() throws Exception {
        host.server.accepting = true;
        Purchase purchase = (Purchase) buy("full_game", true);
        assertEquals("full_game", purchase.getItemId());
        assertEquals("token.full_game", purchase.getToken());
    }

    @Test
    public void paidPurchaseTheServerRejectsFails() throws Exception {
        Object outcome = buy("full_game", true);
        assertEquals(BillingError.ResponseType.ERROR, ((BillingError) outcome).getResponseType());
    }

    @Test
    public void restoreFindsOnlyPaidAndValidatedPurchases() throws Exception {
        assertTrue(service.getPurchases(ItemType.IN_APP, null).isEmpty());
        store.setOwned("full_game", "inapp", "payload");
        assertTrue(service.getPurchases(ItemType.IN_APP, null).isEmpty());
        host.server.accepting = true;
        Map purchases = service.getPurchases(ItemType.IN_APP, null);
        assertEquals("order.full_game", ((Purchase) purchases.get("full_game")).getOrderId());
    }

    @Test
    public void consumeUsesUpTheOwnedItem() throws Exception {
        store.setOwned("coins", "inapp", "");
        host.server.accepting = true;
        service.getPurchases(ItemType.IN_APP, null);
        service.consume("token.coins");
        assertNull(host.billing.getPurchaseCache().findPurchaseByToken("token.coins"));
        try {
            service.consume("token.coins");
            fail();
        } catch (BillingException e) {
            assertEquals(BillingError.ResponseType.ITEM_NOT_OWNED, e.getError().getResponseType());
        }
    }

    @Test
    public void itemDetailsQueryReturnsTheStoreItems() throws Exception {
        store.addItem("coins", "inapp", "Coins", 990000L);
        Map items = service.getSkuDetails(ItemType.IN_APP, Arrays.asList("coins", "unknown"));
        assertEquals(1, items.size());
        Item coins = (Item) items.get("coins");
        assertEquals("Coins", coins.getTitle());
        assertEquals(Long.valueOf(990000L), coins.getPriceAmountMicros());
    }

    @Test
    public void storeResponseCodesMapToBillingErrors() {
        BillingErrorMapper mapper = new BillingErrorMapper();
        int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 99};
        BillingError.ResponseType[] types = {BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL,
                BillingError.ResponseType.BILLING_UNAVAILABLE, BillingError.ResponseType.BILLING_UNAVAILABLE,
                BillingError.ResponseType.ITEM_UNAVAILABLE, BillingError.ResponseType.DEVELOPER_ERROR,
                BillingError.ResponseType.ERROR, BillingError.ResponseType.ITEM_ALREADY_OWNED,
                BillingError.ResponseType.ITEM_NOT_OWNED, BillingError.ResponseType.ERROR};
        for (int i = 0; i < codes.length; i++) {
            try {
                mapper.throwForResponseCode(codes[i]);
                fail("code " + codes[i]);
            } catch (BillingException e) {
                assertEquals(types[i], e.getError().getResponseType());
            }
        }
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, new com.solsalor.sdk.billing.spi.impl.BillingErrorMapper()
                .map(new ServiceException(ServiceException.ERROR_CODE_ONE)).getError().getResponseType());
        assertEquals(BillingError.ResponseType.ERROR, new com.solsalor.sdk.billing.spi.impl.BillingErrorMapper()
                .map(new ServiceException(7)).getError().getResponseType());
    }
}
