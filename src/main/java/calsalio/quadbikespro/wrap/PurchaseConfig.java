package calsalio.quadbikespro.wrap;

import android.app.Activity;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Map;

/**
 * Settings for one purchase; the constants below name the keys used for these settings.
 */
public interface PurchaseConfig {

    void setActivity(final Activity activity);

    void setItemType(final ItemType itemType);

    void setSkin(final Skin skin);

    /**
     * Nullable Integer, so a missing partner id can be told apart from zero.
     */
    public void setPaymentPartnerId(final Integer paymentPartnerId);

    void setKeywords(final String keywords);

    Activity getActivity();

    void setPurchaseMethod(final Integer purchaseMethod);

    void setShortcodes(final String shortcodes);

    PurchaseCallback getPurchaseResult();

    /**
     * Given as an Integer, not a boolean, and paired with the purchases-per-challenge count.
     */
    public void setChildChallengeEnabled(final Integer childChallengeEnabled);

    public Integer getPurchasesPerChildChallenge();

    String getKeywords();

    ItemType getItemType();

    String getApplicationName();

    Integer getPublisherName();

    Integer getPurchaseMethod();

    Skin getSkin();

    Map getExtras();

    static final String PAYMENT_PARTNER_ID = "paymentPartnerId";

    static final String KEYWORDS = "keywords";

    static final String SHORTCODES = "shortcodes";

    static final String PURCHASE_METHOD = "purchaseMethod";

    static final String CHILD_CHALLENGE_ENABLED = "childChallengeEnabled";

    static final String PURCHASES_PER_CHILD_CHALLENGE = "purchasesPerChildChallenge";

    static final String APPLICATION_NAME = "applicationName";

    static final String PUBLISHER_NAME = "publisherName";

    static final String PURCHASE_RESULT = "purchaseResult";

}
