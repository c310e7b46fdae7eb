package com.solsalor.sdk.billing.googleplay.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BaseDataQuery;
import calsalio.quadbikespro.wrap.BillingContext;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.ListedItemsMessage;
import calsalio.quadbikespro.wrap.MessageList;
import calsalio.quadbikespro.wrap.PaidLaunch;
import calsalio.quadbikespro.wrap.Play;
import calsalio.quadbikespro.wrap.PurchaseData;
import calsalio.quadbikespro.wrap.PurchaseRequest2;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.RefreshRequest;
import calsalio.quadbikespro.wrap.StringTriple;
import calsalio.quadbikespro.wrap.TypedId;

import com.android.vending.billing.PlayStoreStandIn;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.spi.impl.PurchaseResultHandlerActivity;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.Keys;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.wrapper3.WrapperComponents;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The Google Play (v3) purchase as the running program makes it: the server's purchase request goes
 * on the event bus, the wrapper's billing (built by ServiceBillingFactory) binds the phone's store
 * app, the store's screen answers, and the server validates. The store answers unpaid unless the
 * test pays; the server confirms nothing unless the test says it saw the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingJobsTest {

    private AppModule host;
    private Activity launcher;
    private HttpServer server;
    private PlayStoreStandIn store;
    private boolean serverConfirms;
    private final List<StringTriple> confirmed = new CopyOnWriteArrayList<>();
    private final List<Object> posted = new CopyOnWriteArrayList<>();
    private final List<byte[]> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        PaidLaunch.newProcess();
        Play.installStore();
        store = Play.playStore;
        // The phone's identity, which the session registration sends.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("358240051111110");
        phone.setSubscriberId("262011234567890");
        phone.setSimSerialNumber("8949011234567890123");
        RecordStore data = PaidLaunch.firstLoad();
        // The page the server gives for a billing error.
        data.register(new com.solsalor.shared.ui.View(bbef51df33b347129b7e5078d33680b3.y, "<p>Purchase failed</p>", 0));
        // The server on this machine: its status (1) answers each request, which ends a report loop.
        server = PaidLaunch.server(data, requests, new MessageList(java.util.Arrays.asList(new TypedId(Keys.KEY_STATUS, 1))));
        data.register(new CodedString(bbef51df33b347129b7e5078d33680b3.eW, "60"));
        launcher = PaidLaunch.pageShown();
        host = ClientContext.requireInstance();
        // The server's validation: it confirms the store's purchases only when the test says so,
        // and lists those it confirmed whenever the purchase cache asks it again.
        host.getSettings().bindWithQuery(bbef51df33b347129b7e5078d33680b3.ck, ListedItemsMessage.class, new BaseDataQuery() {
            public List queryAll(Envelope message) {
                for (Object item : ((ListedItemsMessage) message).items) {
                    if (serverConfirms) {
                        confirmed.add((StringTriple) item);
                    }
                }
                return confirmations();
            }
        });
        host.getSettings().bindWithQuery(Constants.TYPE_REFRESH_REQUEST, RefreshRequest.class, new BaseDataQuery() {
            public List queryAll(Envelope message) {
                return confirmations();
            }
        });
        host.getSettings().addSink(posted::add);
        // The flow's delivery step binds the store, on the sequence's own thread.
        WrapperComponents.getExistingInstance().getFlow().startSequence(Constants.ACTION_DELIVERY_RESULT.intValue());
        PaidLaunch.awaitMain(() -> posted.stream().anyMatch(m -> m instanceof calsalio.quadbikespro.wrap.BooleanFlagMessage));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private List confirmations() {
        List reply = new ArrayList();
        for (StringTriple purchase : confirmed) {
            reply.add(confirmation(purchase));
        }
        return reply;
    }

    /** The server's confirmation of a store purchase, as its reply carries it. */
    private static PurchaseData confirmation(StringTriple purchase) {
        try {
            JSONObject data = new JSONObject(purchase.second);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream reply = new DataOutputStream(bytes);
            reply.writeUTF("IN_APP");
            reply.writeUTF(data.getString("orderId"));
            reply.writeUTF(purchase.first);
            reply.writeLong(data.getLong("purchaseTime"));
            reply.writeUTF("PURCHASED");
            reply.writeUTF(data.optString("developerPayload"));
            reply.writeUTF(data.getString("purchaseToken"));
            reply.writeUTF("googleplayv3");
            PurchaseData confirmed = new PurchaseData();
            confirmed.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            return confirmed;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server asks for the purchase; the user pays on the store's screen only if told to. */
    private void buy(String sku, boolean pay) throws Exception {
        PurchaseRequest2 request = new PurchaseRequest2();
        request.sdk = "googleplayv3";
        request.itemId = sku;
        request.itemType = "IN_APP";
        request.payload = "payload";
        host.getEventBus().post(request);
        Intent flow = shadowOf(host.getActivity()).getNextStartedActivity();
        ActivityController<PurchaseResultHandlerActivity> screen = Robolectric.buildActivity(PurchaseResultHandlerActivity.class, flow).setup();
        Intent storeScreen = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        if (pay) {
            store.setOwned(sku, "inapp", "payload");
        }
        shadowOf(screen.get()).receiveResult(storeScreen, Activity.RESULT_OK, store.purchaseResult(sku));
    }

    /** The wrapper's error page, as the code shows a purchase that failed. */
    private boolean errorShown() {
        return host.getLayoutFactory().put(bbef51df33b347129b7e5078d33680b3.gK, FlagValue.OFF).getEnabled()
                && shows(launcher.getWindow().getDecorView(), "Purchase failed");
    }

    private static boolean shows(View view, String text) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null
                    && shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void unpaidPurchaseIsRefusedAndShownAsAnError() throws Exception {
        serverConfirms = true;
        buy("full_game", false);
        PaidLaunch.awaitMain(this::errorShown);
        assertTrue(errorShown());
        assertNull(BillingContext.get().getPurchaseCache().findPurchaseByToken("token.full_game"));
    }

    @Test
    public void paidPurchaseIsValidatedAndDelivered() throws Exception {
        serverConfirms = true;
        buy("full_game", true);
        // Delivered: the wrapper consumes the validated purchase at the store.
        PaidLaunch.awaitMain(() -> store.getPurchases(3, "pkg", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
        assertTrue(store.getPurchases(3, "pkg", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
        assertFalse(errorShown());
        // The purchase's report: the loading dialog shows while it runs, a session record goes to
        // the server every 5 s, and the server's status ends it and closes the dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        PaidLaunch.awaitMain(() -> !loading.isShowing());
        assertEquals(1, requests.stream().filter(r -> r.length > 4 && java.nio.ByteBuffer.wrap(r).getInt(1) == bbef51df33b347129b7e5078d33680b3.cf).count());
        assertFalse(loading.isShowing());
    }

    @Test
    public void paidPurchaseTheServerDoesNotConfirmFails() throws Exception {
        buy("full_game", true);
        PaidLaunch.awaitMain(this::errorShown);
        assertTrue(errorShown());
        assertEquals(1, store.getPurchases(3, "pkg", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST").size());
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
