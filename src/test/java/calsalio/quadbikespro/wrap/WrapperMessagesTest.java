package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wrapper's messages reach the handlers they are bound to: the ones its own parts post, and
 * the ones the server's reply carries, decoded by the transport and posted on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperMessagesTest {
    private AppModule host;
    private WrapperServices services;
    private RecordStore store;
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void launch() throws Exception {
        PaidLaunch.newProcess();
        PaidLaunch.pageShown();
        host = ClientContext.instance;
        services = WrapperComponents.getExistingInstance();
        store = host.getLayoutFactory();
        host.getSettings().addSink(posted::add);
    }

    /** A server reply: the message count, then each message's id and body. */
    private interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    private List decode(Integer id, Body body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        out.writeInt(id);
        body.write(out);
        return ((ClientContext) host).getSessionService()
                .readMessages(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private void replyWith(Integer id, Body body) throws Exception {
        for (Object message : decode(id, body)) {
            host.getEventBus().post((Envelope) message);
        }
    }

    /** A dialog or a step posts the flag; the loading dialog shows while it is on. */
    @Test
    public void theBooleanFlagShowsAndHidesTheLoadingDialog() throws Exception {
        host.getEventBus().post(new BooleanFlagMessage(Boolean.TRUE));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        host.getEventBus().post(new BooleanFlagMessage());
        assertFalse(loading.isShowing());
    }

    /** A link names a text's language slot; the text is then read for the chosen language. */
    @Test
    public void anIdMessageLinkMakesATextFollowTheChosenLanguage() throws Exception {
        Integer text = Constants.TEXT_PAGE_TEMPLATE;
        store.register(new IntPair(Integer.valueOf(285147138), Integer.valueOf(3)));
        store.register(new CodedString(text, "plain"));
        store.register(new CodedString(Integer.valueOf(text.intValue() | 0x300), "third language"));
        services.getLegacyFlow().processActionUrl(bbef51df33b347129b7e5078d33680b3.be + "$id="
                + (text.intValue() | 0x200));
        assertEquals("third language", store.getLog(text).getText());
    }

    @Test
    public void aRedirectThatCannotBeLoadedShowsTheFallbackPage() throws Exception {
        store.register(new View(bbef51df33b347129b7e5078d33680b3.Y, "<p>fallback</p>", 0));
        replyWith(Constants.TYPE_REDIRECT, out -> out.writeUTF("no page"));
        assertTrue(posted.stream().anyMatch(m -> m instanceof ViewTransitionAction));
    }

    @Test
    public void aPurchaseFromTheServerGoesToThePurchaseCache() throws Exception {
        replyWith(bbef51df33b347129b7e5078d33680b3.ca, out -> {
            out.writeUTF("IN_APP");
            out.writeUTF("order");
            out.writeUTF("item");
            out.writeLong(0L);
            out.writeUTF("PURCHASED");
            out.writeUTF("");
            out.writeUTF("token");
            out.writeUTF("provider");
        });
        assertEquals("item", BillingContext.get().getPurchaseCache().findPurchaseByToken("token").getItemId());
        assertEquals(ItemType.IN_APP, BillingContext.get().getPurchaseCache().findPurchaseByToken("token").getItemType());
    }

    @Test
    public void aPurchaseResultMarksTheSessionPurchased() throws Exception {
        // A purchase is under way, as BasePurchaseProvider begins it.
        BillingContext.get().getPurchaseSession().beginPurchase(null);
        replyWith(bbef51df33b347129b7e5078d33680b3.cI, out -> { });
        assertEquals(PurchaseStatus.PURCHASED, BillingContext.get().getPurchaseSession().getContext()
                .getExtras().get(PurchaseConfig.PURCHASE_RESULT));
    }

    @Test
    public void theEmptyMessageGoesToTheStoreSaver() throws Exception {
        replyWith(bbef51df33b347129b7e5078d33680b3.bm, out -> { });
        assertTrue(posted.stream().anyMatch(m -> m instanceof ContentListProvider));
    }

    @Test
    public void aVersionedRecordIsReadFromAReply() throws Exception {
        List messages = decode(Constants.TYPE_VERSIONED_RECORD, out -> { });
        assertEquals(Constants.TYPE_VERSIONED_RECORD, ((VersionedRecord) messages.get(0)).getId());
    }

    /** A failed purchase shows the error screen with the message the settings give for it. */
    @Test
    public void aPurchaseErrorStoresItsMessageAsAText() {
        store.register(new CodedString(bbef51df33b347129b7e5078d33680b3.eW, "60"));
        store.register(new View(bbef51df33b347129b7e5078d33680b3.y, "<p>error</p>", 0));
        store.register(new Text(SharedConstants.ERROR_DIALOG_ID, "The purchase failed."));
        new PurchaseListener(services.getMediator(), "item").onError(null);
        assertEquals("The purchase failed.", services.getUserData().findTextById(bbef51df33b347129b7e5078d33680b3.cV).getText());
    }
}
