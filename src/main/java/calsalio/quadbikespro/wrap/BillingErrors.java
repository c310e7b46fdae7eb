package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;

/**
 * A billing error of a given response type, with the errors the billing code raises.
 */
public class BillingErrors implements BillingError {

    private final ResponseType responseType;
    private final String description;

    public BillingErrors(ResponseType responseType) {
        this(responseType, responseType.name());
    }

    public BillingErrors(ResponseType responseType, String description) {
        this.responseType = responseType;
        this.description = description;
    }

    public static BillingError error(String description) {
        return new BillingErrors(ResponseType.ERROR, description);
    }

    public static BillingError requestFailed(String description) {
        return new BillingErrors(ResponseType.REQUEST_FAILED, description);
    }

    public static BillingError forItemType(ItemType itemType) {
        return new BillingErrors(ResponseType.BILLING_UNAVAILABLE, "Billing is not available for item type " + itemType);
    }

    public static BillingError unspecifiedErrorValue() {
        return new BillingErrors(ResponseType.ERROR, "Unspecified error");
    }

    public static BillingError developerErrorValue() {
        return new BillingErrors(ResponseType.DEVELOPER_ERROR);
    }

    public static BillingError unavailableError() {
        return new BillingErrors(ResponseType.BILLING_UNAVAILABLE);
    }

    public static BillingError itemUnavailableError() {
        return new BillingErrors(ResponseType.ITEM_UNAVAILABLE);
    }

    public static BillingError itemAlreadyOwnedError() {
        return new BillingErrors(ResponseType.ITEM_ALREADY_OWNED);
    }

    public static BillingError itemNotOwnedError() {
        return new BillingErrors(ResponseType.ITEM_NOT_OWNED);
    }

    public static BillingError purchaseAbortedError() {
        return new BillingErrors(ResponseType.ABORT_DURING_PURCHASE_CALL, "Purchase aborted");
    }

    @Override
    public ResponseType getResponseType() {
        return responseType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return responseType + ": " + description;
    }
}
