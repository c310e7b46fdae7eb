/*
 * Settings for a single purchase: the hosting Activity, item type, skin, purchase, product, plan
 * and sub-choice ids, developer payload, plus a read-only callback and a raw extras map.
 * Implementations store the values passed to the setters and return them through the getters. The
 * string constants are key names, which are implicitly public static final in an interface.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Map;

public interface PurchaseConfig {

    void attachActivity(final Activity activity);

    void setItemType(final ItemType itemType);

    void setSkin(final Skin skin);

    public void setPurchaseId(final Integer purchaseId);

    void setProductId(final String productId);

    Activity getActivity();

    void setPlanId(final Integer planId);

    void setDeveloperPayload(final String developerPayload);

    PurchaseCallback getCallback();

    public void setSubChoiceId(final Integer subChoiceId);

    public Integer getPurchaseId();

    String getProductId();

    ItemType getItemType();

    String getDeveloperPayload();

    Integer getPlanId();

    Integer getSubChoiceId();

    Skin getSkin();

    /**
     * Raw Map, so callers have to cast the values they read. The constants below look like names
     * for its entries.
     */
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
