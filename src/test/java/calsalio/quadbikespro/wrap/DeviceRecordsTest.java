package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.accounts.Account;
import android.accounts.AccountManager;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.shared.Platform2;
import com.solsalor.shared.SharedConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Records the host's sinks fill from the data store, the operator and the device before they are
 * sent, on the program's own context.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordsTest {

    /** The launcher's start names the product; the sinks give the record its fields, as the event bus does before sending. */
    @Test
    public void aProfileRecordIsFilledBySinksAndReadsBackFromTheWire() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
        EncryptedStore store = PaidLaunch.firstLoad();
        store.register(new TypedId(SharedConstants.KEY_CODE_FALLBACK, 5));
        store.register(new CodedString(SharedConstants.KEY_LABEL, "label"));
        PaidLaunch.pageShown();
        ProfileRecord record = new ProfileRecord();

        ClientContext.instance.getSettings().dispatch(record);
        assertEquals(Platform2.ANDROID, record.getOrigin().getConfig());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.writeTo(new DataOutputStream(bytes));
        ProfileRecord back = new ProfileRecord();
        back.handle(record.getOrigin());
        back.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        assertEquals(5, back.code);
        assertEquals(Build.DEVICE, back.title);
        assertEquals("player@example.com", back.owner);
        assertEquals("label", back.label);
        assertEquals(0, back.extras.size());
    }

    /** A purchase's records take its product and token from the Play data the store keeps, and this app's package. */
    @Test
    public void purchaseRecordsCarryThePlayPurchase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Play purchase under way, as the purchase step stores it.
        EncryptedStore store = PaidLaunch.firstLoad();
        store.register(new CodedString(Constants.GOOGLE_PLAY_DATA,
                new JSONObject().put("productId", "full_game").put("purchaseToken", "token-1").toString()));
        store.register(new TypedId(Keys.KEY_COUNT, 1));
        store.register(new CodedString(Keys.KEY_TEXT, "signature"));
        PurchaseRecord2 purchase = new PurchaseRecord2();
        SaveRecord2 save = new SaveRecord2();

        ClientContext.instance.getSettings().dispatch(purchase);
        ClientContext.instance.getSettings().dispatch(save);

        assertEquals("full_game", purchase.productId);
        assertEquals("token-1", purchase.purchaseToken);
        assertEquals("full_game", save.productId);
        assertEquals(context.getPackageName(), save.packageName);
    }
}
