package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PIN confirmation: the server's PIN message on the event bus is checked against the time stored
 * when the PIN was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PinConfirmationTest {
    private static final long SENT_AT = 0x12345L;
    private AppModule host;
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        PaidLaunch.pageShown();
        host = ClientContext.instance;
        host.getSettings().addSink(posted::add);
        host.getLayoutFactory().register(new com.solsalor.shared.ui.View(bbef51df33b347129b7e5078d33680b3.S, "<p>Wrong PIN</p>", 0));
        host.getLayoutFactory().register(new IntLongPair(bbef51df33b347129b7e5078d33680b3.gX, SENT_AT));
    }

    private void enter(String pin) throws Exception {
        PinCodeMessage message = new PinCodeMessage();
        message.pinCode = pin;
        host.getEventBus().post(message);
    }

    private long storedTime() {
        return host.getLayoutFactory().put(bbef51df33b347129b7e5078d33680b3.gX, IntLongPair.EMPTY).getTimestamp();
    }

    @Test
    public void theRightPinIsAcceptedAndStored() throws Exception {
        enter(String.valueOf(SENT_AT));
        assertEquals(0L, storedTime());
        assertEquals(127, host.getLayoutFactory().put(bbef51df33b347129b7e5078d33680b3.fw, TypedId.NONE).getValue().intValue());
        assertEquals(String.valueOf(SENT_AT), host.getLayoutFactory().getLog(bbef51df33b347129b7e5078d33680b3.eR).getText());
    }

    @Test
    public void aWrongPinIsRefusedWithTheErrorView() throws Exception {
        enter("99");
        assertEquals(SENT_AT, storedTime());
        boolean errorView = false;
        for (Object o : posted) {
            errorView |= o instanceof ViewTransitionAction
                    && ((ViewTransitionAction) o).getViewIds().containsValue(bbef51df33b347129b7e5078d33680b3.S);
        }
        assertTrue(errorView);
    }
}
