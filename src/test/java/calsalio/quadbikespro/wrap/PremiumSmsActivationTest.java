package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

import com.solsalor.shared.Keys;
import com.sun.net.httpserver.HttpServer;


import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Premium SMS activation, as the server asks for it: the request goes on the event bus, the
 * text goes out through the phone's SmsManager, and the phone's sent result decides.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumSmsActivationTest {
    private AppModule host;
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        PaidLaunch.pageShown();
        host = ClientContext.instance;
        host.getSettings().addSink(posted::add);
        RecordStore store = host.getLayoutFactory();
        store.register(new com.solsalor.shared.ui.View(Keys.ACTIVATION_TITLE, "<p>Activate</p>", 0));
        store.register(new TypedId(Keys.RETRY_DELAY, 0));
        store.register(new CodedString(Keys.OFFER_CODE, "OFFER1"));
        store.register(new TypedId(Keys.CHANNEL_NUMBER, 7));
        ActivationRequest request = new ActivationRequest();
        request.dest = "84321";
        request.prefix = "GAME";
        host.getEventBus().post(request);
    }

    private void phoneReports(int resultCode) throws Exception {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("84321", sms.getDestinationAddress());
        assertEquals("GAME OFFER1 7", sms.getText());
        // Only the sending result is awaited, so no delivery report is asked for.
        assertNull(sms.getDeliveryIntent());
        sms.getSentIntent().send(host.getContext(), resultCode, null);
    }

    /** The result reaches the task through an AsyncTask, so the main loop runs until it has. */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private boolean prompted() {
        return host.getLayoutFactory().put(Keys.ACTIVATION_PROMPTED, FlagValue.OFF).getEnabled();
    }

    /** The purchases sent; the host hands each message to its sinks more than once. */
    private int countedPurchases() {
        Set<Object> sent = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Object o : posted) {
            if (o instanceof CountedPurchaseAction) {
                assertEquals(1, ((CountedPurchaseAction) o).quantity);
                sent.add(o);
            }
        }
        return sent.size();
    }

    @Test
    public void aSentSmsCountsThePurchase() throws Exception {
        // The server on this machine takes the purchase and answers with no further messages.
        List<byte[]> requests = new java.util.concurrent.CopyOnWriteArrayList<byte[]>();
        HttpServer server = PaidLaunch.server(host.getLayoutFactory(), requests);
        try {
            phoneReports(Activity.RESULT_OK);
            awaitMain(() -> !requests.isEmpty());
        } finally {
            server.stop(0);
        }
        assertEquals(1, requests.size());
        assertEquals(1, countedPurchases());
        assertFalse(prompted());
    }

    @Test
    public void anSmsThatFailsShowsTheActivationPrompt() throws Exception {
        phoneReports(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        awaitMain(this::prompted);
        assertEquals(0, countedPurchases());
        assertTrue(prompted());
        boolean prompt = false;
        for (Object o : posted) {
            prompt |= o instanceof ViewTransitionAction;
        }
        assertTrue(prompt);
    }
}
