package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.accounts.Account;
import android.accounts.AccountManager;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Platform2;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.SimpleProductInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Records the host's sinks fill from the data store, the operator and the device before they are
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordsTest {
    private EncryptedStore store;
    private AppModule host;

    @Before
    public void setUp() {
        store = new EncryptedStore(null, null, null, "pkg", "salt");
        store.reset();
        host = (AppModule) Proxy.newProxyInstance(AppModule.class.getClassLoader(),
                new Class[] { AppModule.class },
                (proxy, m, args) -> m.getName().equals("getLayoutFactory") ? store : null);
    }

    @Test
    public void aProfileRecordIsFilledBySinksAndReadsBackFromTheWire() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
        store.register(new TypedId(SharedConstants.KEY_CODE_FALLBACK, 5));
        store.register(new CodedString(SharedConstants.KEY_LABEL, "label"));
        ProfileRecord record = new ProfileRecord();
        record.handle(new SimpleProductInfo(Version.LATEST, Platform2.ANDROID));

        new GameStateDispatcher(host).accept(record);
        new ProviderListener(new PhoneInfoProvider(context)).accept(record);
        new ActionDispatcher(new DeviceInfo(context, "id")).accept(record);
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
        PaidLaunch.newProcess();
        Context context = RuntimeEnvironment.getApplication();
        RecordStore kept = ClientContext.initialize(context).getLayoutFactory();
        ((EncryptedStore) kept).reset();
        kept.register(new CodedString(Constants.GOOGLE_PLAY_DATA,
                new JSONObject().put("productId", "full_game").put("purchaseToken", "token-1").toString()));
        PurchaseRecord2 purchase = new PurchaseRecord2();
        SaveRecord2 save = new SaveRecord2();

        new ProviderListener(ClientContext.instance.getNavigator()).accept(purchase);
        new ProviderListener(ClientContext.instance.getNavigator()).accept(save);

        assertEquals("full_game", purchase.productId);
        assertEquals("token-1", purchase.purchaseToken);
        assertEquals("full_game", save.productId);
        assertEquals(context.getPackageName(), save.packageName);
        ClientContext.instance = null;
    }
}
