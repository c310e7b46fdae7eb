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
import com.solsalor.wrapper3.WrapperComponents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = ClientContext.initialize(activity);
        WrapperComponents.getInstance(host).getFlow();
        host.getSettings().addSink(posted::add);
        RecordStore store = host.getLayoutFactory();
        WrapperPages.seed(store, Keys.ACTIVATION_TITLE, "<p>Activate</p>");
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int countedPurchases() {
        int count = 0;
        for (Object o : posted) {
            if (o instanceof CountedPurchaseAction) {
                assertEquals(1, ((CountedPurchaseAction) o).quantity);
                count++;
            }
        }
        return count;
    }

    @Test
    public void aSentSmsCountsThePurchase() throws Exception {
        phoneReports(Activity.RESULT_OK);
        assertEquals(1, countedPurchases());
        assertFalse(host.getLayoutFactory().put(Keys.ACTIVATION_PROMPTED, FlagValue.OFF).getEnabled());
    }

    @Test
    public void anSmsThatFailsShowsTheActivationPrompt() throws Exception {
        phoneReports(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        assertEquals(0, countedPurchases());
        assertTrue(host.getLayoutFactory().put(Keys.ACTIVATION_PROMPTED, FlagValue.OFF).getEnabled());
        boolean prompt = false;
        for (Object o : posted) {
            prompt |= o instanceof ViewTransitionAction;
        }
        assertTrue(prompt);
    }
}
