package calsalio.quadbikespro.wrap;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.solsalor.shared.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the phone details from the TelephonyManager and the device's Google account. A value the
 * app may not read (no permission, no SIM, no account) is null, or empty for the account.
 */
public class PhoneInfoProvider implements PhoneInfo {
    private final Context context;

    public PhoneInfoProvider(Context context) {
        this.context = context;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String getSubscriberId() {
        try {
            return telephony().getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public String getImsi() {
        return getSubscriberId();
    }

    @Override
    public String getImei() {
        try {
            return telephony().getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public String getSimSerial() {
        try {
            return telephony().getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The network operator as MCC followed by MNC, for example "310260".
     */
    @Override
    public String getOperatorCode() {
        return telephony().getNetworkOperator();
    }

    @Override
    public String getOperatorName() {
        return telephony().getNetworkOperatorName();
    }

    @Override
    public String getMcc() {
        String code = getOperatorCode();
        return code != null && code.length() > 3 ? code.substring(0, 3) : null;
    }

    @Override
    public String getMnc() {
        String code = getOperatorCode();
        return code != null && code.length() > 3 ? code.substring(3) : null;
    }

    /**
     * The language of the phone's current locale, for example "en".
     */
    @Override
    public String getLanguage() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The country of the network operator as an ISO code, for example "us"; empty when unknown.
     */
    @Override
    public String getCountry() {
        return telephony().getNetworkCountryIso();
    }

    /**
     * The product of the Google Play purchase the data store keeps (Play's purchase data, which
     * PartnerCmsRequest also sends); empty when none is kept.
     */
    @Override
    public String getProductId() {
        return playPurchase().optString("productId");
    }

    @Override
    public String getPurchaseToken() {
        return playPurchase().optString("purchaseToken");
    }

    private JSONObject playPurchase() {
        String data = ClientContext.requireInstance().getLayoutFactory().put(Constants.GOOGLE_PLAY_DATA, CodedString.EMPTY).getText();
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * This app's package, the one its purchases are made in.
     */
    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The owner is the device's account.
     */
    @Override
    public String getOwner() {
        return getAccountId();
    }

    @Override
    public String getAccountId() {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
