package com.solsalor.sdk.billing.spi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.DataCodec;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.SdkPurchase;

import com.solsalor.sdk.billing.BillingDoubles;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules each billing decorator adds on top of the service it wraps.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingDecoratorsTest {

    /** A wrapped billing service that records the ids it is asked for and fails as told. */
    static class Store implements BillingService {
        boolean supported = true;
        BillingError failure;
        final List<Object> asked = new ArrayList<>();
        final Map purchases = new HashMap();

        private void check() throws BillingException {
            if (failure != null) {
                throw new BillingException(failure);
            }
        }

        public String getParams() { return "store"; }
        public void dispose() { }
        public boolean isReady() { return true; }
        public boolean isConnected() { return true; }
        public void consume(String token) throws BillingException { asked.add(token); check(); }
        public Intent createPurchaseIntent(String itemId, ItemType type, String payload, Map params, PurchaseCallback callback) throws BillingException {
            asked.add(itemId);
            check();
            return new Intent();
        }
        public boolean isSupported(ItemType type) throws BillingException { check(); return supported; }
        public Map getPurchases(ItemType type, List ids) throws BillingException { asked.add(ids); check(); return purchases; }
        public Map getSkuDetails(ItemType type, List ids) throws BillingException { check(); return new HashMap(); }
        public ItemSource getStore() { return ItemSource.UNDEFINED; }
    }

    private final Store store = new Store();

    private <T extends BaseBillingProvider> T inHost(T decorator, boolean sdkAvailable) {
        BillingDoubles host = new BillingDoubles(RuntimeEnvironment.getApplication(), sdkAvailable);
        decorator.onEvent(host.app);
        decorator.handle(host.billing);
        return decorator;
    }

    private static BillingError.ResponseType failureOf(ThrowingCall call) {
        try {
            call.run();
        } catch (BillingException e) {
            return e.getError().getResponseType();
        }
        fail("no billing error");
        return null;
    }

    interface ThrowingCall {
        void run() throws BillingException;
    }

    @Test
    public void validatedBillingRefusesPurchasesTheHostOrStoreCannotServe() throws Exception {
        ValidatedBilling unavailable = inHost(new ValidatedBilling(store), false);
        assertEquals(BillingError.ResponseType.BILLING_UNAVAILABLE,
                failureOf(() -> unavailable.createPurchaseIntent("game", ItemType.IN_APP, "", null, null)));
        assertTrue(store.asked.isEmpty());

        ValidatedBilling available = inHost(new ValidatedBilling(store), true);
        available.createPurchaseIntent("game", ItemType.IN_APP, "", null, null);
        assertEquals(Collections.singletonList("game"), store.asked);
        store.supported = false;
        assertEquals(BillingError.ResponseType.BILLING_UNAVAILABLE,
                failureOf(() -> available.createPurchaseIntent("game", ItemType.SUBSCRIPTION, "", null, null)));
    }

    @Test
    public void subscriptionFallbackHidesOnlyUnavailableSubscriptions() throws Exception {
        SubscriptionFallbackBilling billing = inHost(new SubscriptionFallbackBilling(store), true);
        store.failure = BillingErrors.unavailableError();
        assertTrue(billing.isSupported(ItemType.SUBSCRIPTION));
        assertTrue(billing.getPurchases(ItemType.SUBSCRIPTION, null).isEmpty());
        assertEquals(BillingError.ResponseType.BILLING_UNAVAILABLE, failureOf(() -> billing.isSupported(ItemType.IN_APP)));
        store.failure = BillingErrors.requestFailed("down");
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, failureOf(() -> billing.getPurchases(ItemType.SUBSCRIPTION, null)));
    }

    @Test
    public void missingItemsProviderServesOnlyCachedPurchases() throws Exception {
        MissingItemsReportingProvider provider = inHost(new MissingItemsReportingProvider(store), true);
        assertFalse(provider.isSupported(ItemType.IN_APP));
        assertEquals(BillingError.ResponseType.ERROR, failureOf(() -> provider.consume("unknown")));
        assertTrue(provider.getPurchases(ItemType.IN_APP, Arrays.asList("game")).isEmpty());
        assertTrue(store.asked.isEmpty());
    }

    @Test
    public void itemIdMappingTranslatesIdsBothWays() throws Exception {
        DataCodec codec = new DataCodec() {
            public String encode(String id, String key) { return key + ":" + id; }
            public List encodeAll(List ids, String key) {
                List out = new ArrayList();
                for (Object id : ids) out.add(encode((String) id, key));
                return out;
            }
            public void storeAll(Map pairs) { }
            public String decode(String id, String key) { return id.substring(key.length() + 1); }
        };
        ItemIdMappingDecorator mapping = new ItemIdMappingDecorator(store, codec);
        store.purchases.put("store:game", new SdkPurchase(ItemType.IN_APP, "order", "store:game", new Date(),
                PurchaseState.PURCHASED, "", "token", "store"));
        Map purchases = mapping.getPurchases(ItemType.IN_APP, Arrays.asList("game"));
        assertEquals(Arrays.asList("store:game"), store.asked.get(0));
        assertEquals("game", ((Purchase) purchases.get("game")).getItemId());
        mapping.createPurchaseIntent("game", ItemType.IN_APP, "", null, null);
        assertEquals("store:game", store.asked.get(1));
    }
}
