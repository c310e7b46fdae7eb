/*
 * Supplies skin text, colours and images through the Skin interface. A static table maps each
 * string id the skin asks for to an integer key. getString and getColor resolve an id through that
 * table and read the matching entry from the preference RecordStore, giving null or 0 for ids
 * outside the table. getImage skips the table and asks the AppModule's renderer storage by id,
 * trying stored bytes when exists2 reports the id and otherwise a bundled PNG path. md5Hex is a
 * standalone helper that formats the MD5 digest of a byte array as lowercase hex.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ResourceSkin implements Skin {

    private final static String skinName = "FlexionSkin";

    /**
     * Maps skin ids to Keys constants. It is filled once in the static block and only read
     * afterwards, by getString and getColor. The map is raw-typed, so its values are cast to
     * Integer on lookup and every entry must hold an Integer.
     */
    private final static Map resourceKeys;
    /**
     * Store read for text and colour entries.
     */
    private final RecordStore preferenceStore;
    private final AppModule appContext;
    /**
     * Renderer storage taken from the AppModule; only getImage uses it.
     */
    private final FileStorage imageSource;

    static {
        // Text ids and colour ids share this one table and nothing marks which kind an entry is,
        // so the caller picks by calling getString or getColor.
        resourceKeys = new HashMap();
        resourceKeys.put("hasAccessMsg", Keys.HAS_ACCESS_MSG);
        resourceKeys.put("sendFailedMsg", Keys.SEND_FAILED_MSG);
        resourceKeys.put("exitStr", Keys.EXIT_STR);
        resourceKeys.put("disabledMsg", Keys.DISABLED_MSG);
        resourceKeys.put("moreGamesNav", Keys.MORE_GAMES_NAV);
        resourceKeys.put("moreGamesMsg", Keys.MORE_GAMES_MSG);
        resourceKeys.put("unsubscribeCmd", Keys.UNSUBSCRIBE_CMD);
        resourceKeys.put("downloadMsg", Keys.DOWNLOAD_MSG);
        resourceKeys.put("clientUpdateMsg", Keys.CLIENT_UPDATE_MSG);
        resourceKeys.put("clientUpdateCmd", Keys.CLIENT_UPDATE_CMD);
        resourceKeys.put("colorHeaderBackground", Keys.COLOR_HEADER_BACKGROUND);
        resourceKeys.put("colorHeaderText", Keys.COLOR_HEADER_TEXT);
        resourceKeys.put("colorBodyBackground", Keys.COLOR_BODY_BACKGROUND);
        resourceKeys.put("colorBodyText", Keys.COLOR_BODY_TEXT);
        resourceKeys.put("colorFooterBackground", Keys.COLOR_FOOTER_BACKGROUND);
        resourceKeys.put("colorFooterText", Keys.COLOR_FOOTER_TEXT);
        resourceKeys.put("colorPrimaryButtonBackground", Keys.COLOR_PRIMARY_BUTTON_BACKGROUND);
        resourceKeys.put("colorPrimaryButtonText", Keys.COLOR_PRIMARY_BUTTON_TEXT);
        resourceKeys.put("colorSecondaryButtonBackground", Keys.COLOR_SECONDARY_BUTTON_BACKGROUND);
        resourceKeys.put("colorSecondaryButtonText", Keys.COLOR_SECONDARY_BUTTON_TEXT);
        resourceKeys.put("colorProgressDialogForeground", Keys.COLOR_PROGRESS_DIALOG_FOREGROUND);
        resourceKeys.put("colorProgressDialogBackground", Keys.COLOR_PROGRESS_DIALOG_BACKGROUND);
        resourceKeys.put("colorProgressDialogScreenBackground", Keys.COLOR_PROGRESS_DIALOG_SCREEN_BACKGROUND);
        resourceKeys.put("colorObbProgressBarBackground", Keys.COLOR_OBB_PROGRESS_BAR_BACKGROUND);
        resourceKeys.put("colorObbProgressBarForeground", Keys.COLOR_OBB_PROGRESS_BAR_FOREGROUND);
        resourceKeys.put("operatorBuyButtonText", Keys.OPERATOR_BUY_BUTTON_TEXT);
        resourceKeys.put("operatorRetryButtonText", Keys.OPERATOR_RETRY_BUTTON_TEXT);
        resourceKeys.put("operatorCancelButtonText", Keys.OPERATOR_CANCEL_BUTTON_TEXT);
        resourceKeys.put("operatorOkButtonText", Keys.OPERATOR_OK_BUTTON_TEXT);
        resourceKeys.put("operatorBackButtonText", Keys.OPERATOR_BACK_BUTTON_TEXT);
        resourceKeys.put("operatorTermsButtonText", Keys.OPERATOR_TERMS_BUTTON_TEXT);
        resourceKeys.put("operatorTermsHeader", Keys.OPERATOR_TERMS_HEADER);
        resourceKeys.put("operatorTermsText", Keys.OPERATOR_TERMS_TEXT);
        resourceKeys.put("operatorPaymentSuccessText", Keys.OPERATOR_PAYMENT_SUCCESS_TEXT);
        resourceKeys.put("operatorPaymentFailText", Keys.OPERATOR_PAYMENT_FAIL_TEXT);
        resourceKeys.put("operatorConnectionFailText", Keys.OPERATOR_CONNECTION_FAIL_TEXT);
        resourceKeys.put("operatorChallengeIncorrectAnswerText", Keys.OPERATOR_CHALLENGE_INCORRECT_ANSWER_TEXT);
        resourceKeys.put("operatorChallengeNeverAskMeAgainText", Keys.OPERATOR_CHALLENGE_NEVER_ASK_ME_AGAIN_TEXT);
        resourceKeys.put("operatorChallengeSuccessText", Keys.OPERATOR_CHALLENGE_SUCCESS_TEXT);
        resourceKeys.put("operatorChallengeDescriptionText", Keys.OPERATOR_CHALLENGE_DESCRIPTION_TEXT);
        resourceKeys.put("operatorChargeDescriptionHttp", Keys.OPERATOR_CHARGE_DESCRIPTION_HTTP);
        resourceKeys.put("operatorChargeDescriptionSms", Keys.OPERATOR_CHARGE_DESCRIPTION_SMS);
        resourceKeys.put("operatorPaymentErrorUnknownCustomerText", Keys.OPERATOR_PAYMENT_ERROR_UNKNOWN_CUSTOMER_TEXT);
        resourceKeys.put("operatorPaymentErrorSpendLimitReachedText", Keys.OPERATOR_PAYMENT_ERROR_SPEND_LIMIT_REACHED_TEXT);
        resourceKeys.put("operatorPaymentErrorNotEnoughCreditText", Keys.OPERATOR_PAYMENT_ERROR_NOT_ENOUGH_CREDIT_TEXT);
        resourceKeys.put("itemGiftingMsg", Keys.ITEM_GIFTING_MSG);
        resourceKeys.put("itemGiftingCmd", Keys.ITEM_GIFTING_CMD);
        resourceKeys.put("promotionPurchaseSuccessMsg", Keys.PROMOTION_PURCHASE_SUCCESS_MSG);
        resourceKeys.put("obbNotificationDownloadComplete", Keys.OBB_NOTIFICATION_DOWNLOAD_COMPLETE);
        resourceKeys.put("obbNotificationDownloadFailed", Keys.OBB_NOTIFICATION_DOWNLOAD_FAILED);
        resourceKeys.put("obbStateUnknown", Keys.OBB_STATE_UNKNOWN);
        resourceKeys.put("obbStateIdle", Keys.OBB_STATE_IDLE);
        resourceKeys.put("obbStateFetchingUrl", Keys.OBB_STATE_FETCHING_URL);
        resourceKeys.put("obbStateConnecting", Keys.OBB_STATE_CONNECTING);
        resourceKeys.put("obbStateDownloading", Keys.OBB_STATE_DOWNLOADING);
        resourceKeys.put("obbStateCompleted", Keys.OBB_STATE_COMPLETED);
        resourceKeys.put("obbStatePausedNetworkUnavailable", Keys.OBB_STATE_PAUSED_NETWORK_UNAVAILABLE);
        resourceKeys.put("obbStatePausedNetworkSetupFailure", Keys.OBB_STATE_PAUSED_NETWORK_SETUP_FAILURE);
        resourceKeys.put("obbStatePausedByRequest", Keys.OBB_STATE_PAUSED_BY_REQUEST);
        resourceKeys.put("obbStatePausedWifiUnavailable", Keys.OBB_STATE_PAUSED_WIFI_UNAVAILABLE);
        resourceKeys.put("obbStatePausedWifiDisabled", Keys.OBB_STATE_PAUSED_WIFI_DISABLED);
        resourceKeys.put("obbStatePausedRoaming", Keys.OBB_STATE_PAUSED_ROAMING);
        resourceKeys.put("obbStatePausedSdcardUnavailable", Keys.OBB_STATE_PAUSED_SDCARD_UNAVAILABLE);
        resourceKeys.put("obbStateFailedUnlicensed", Keys.OBB_STATE_FAILED_UNLICENSED);
        resourceKeys.put("obbStateFailedFetchingUrl", Keys.OBB_STATE_FAILED_FETCHING_URL);
        resourceKeys.put("obbStateFailedSdcardFull", Keys.OBB_STATE_FAILED_SDCARD_FULL);
        resourceKeys.put("obbStateFailedCancelled", Keys.OBB_STATE_FAILED_CANCELLED);
        resourceKeys.put("obbStateFailed", Keys.OBB_STATE_FAILED);
        resourceKeys.put("obbKilobytesPerSecond", Keys.OBB_KILOBYTES_PER_SECOND);
        resourceKeys.put("obbTimeRemaining", Keys.OBB_TIME_REMAINING);
        resourceKeys.put("obbTimeRemainingNotification", Keys.OBB_TIME_REMAINING_NOTIFICATION);
        resourceKeys.put("obbButtonTextPause", Keys.OBB_BUTTON_TEXT_PAUSE);
        resourceKeys.put("obbButtonTextResume", Keys.OBB_BUTTON_TEXT_RESUME);
        resourceKeys.put("obbTitleText", Keys.OBB_TITLE_TEXT);
        resourceKeys.put("obbDownloadProgress", Keys.OBB_DOWNLOAD_PROGRESS);
    }

    public ResourceSkin(RecordStore preferenceStore, AppModule appModule) {
        this.preferenceStore = preferenceStore;
        appContext = appModule;
        // The renderer is fetched once here and kept, so getImage always reads from this same
        // object.
        imageSource = appModule.getRenderer();
    }

    @Override
    public String getString(String id) {
        // An id outside the table returns null without querying the store at all.
        if (resourceKeys.containsKey(id)) {
            // Reads the entry under the mapped key, with CodedString.EMPTY passed alongside, and
            // returns its text.
            CodedString text = preferenceStore.put((Integer) resourceKeys.get(id), CodedString.EMPTY);
            return text.getText();
        } else {
            return null;
        }
    }

    @Override
    public int getColor(String id) {
        // Ids outside the table give 0. A known id gives the int value of the TypedId read for its
        // key, with TypedId.NONE passed alongside.
        if (resourceKeys.containsKey(id)) {
            TypedId colour = preferenceStore.put((Integer) resourceKeys.get(id), TypedId.NONE);
            return colour.getValue().intValue();
        } else {
            return 0;
        }
    }

    @Override
    public Image getImage(String id) {
        // Stays Image.EMPTY when every read attempt fails, so callers never receive null.
        Image image = Image.EMPTY;
        // exists2 decides whether the stored bytes are tried before the bundled PNG.
        if (imageSource.exists2(id)) {
            try {
                image = new Image(imageSource.readBytes(id));
            } catch (IOException ioe) {
                try {
                    image = new Image(imageSource.readRaw("flexion/" + id + ".png"));
                } catch (IOException ioe2) {
                }
            }
        } else {
            try {
                // Without a stored entry, only the bundled PNG path is tried. Its failure is
                // swallowed and Image.EMPTY is returned.
                image = new Image(imageSource.readRaw("flexion/" + id + ".png"));
            } catch (IOException ioe2) {
            }
        }
        return image;
    }

    public static String md5Hex(byte[] message) {
        // A null message yields null rather than a digest string.
        if (message == null)
        {
            return null;
        } else {
            StringBuilder hash = new StringBuilder();
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(message);
                byte[] messageDigest = digest.digest();
                for (byte aByte : messageDigest) {
                    // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                    // so each byte gives exactly two. For example, 0x0A becomes 10 + 256 = 266,
                    // which is "10a", which is "0a".
                    hash.append(Integer.toString((aByte & 0xFF) + 0x100, 16).substring(1));
                }
            } catch (Exception exception) {
            }
            // On success this is 32 hex characters, two for each of MD5's 16 bytes. If getInstance
            // or the digest throws, whatever was appended so far is returned.
            return hash.toString();
        }
    }

}
