package com.solsalor.sdk.billing;

/**
 * An error reported by a billing call: its type and a description.
 */
public interface BillingError {

    enum ResponseType {
        BILLING_UNAVAILABLE,
        ITEM_UNAVAILABLE,
        ITEM_ALREADY_OWNED,
        ITEM_NOT_OWNED,
        DEVELOPER_ERROR,
        REQUEST_FAILED,
        ABORT_DURING_PURCHASE_CALL,
        ERROR
    }

    ResponseType getResponseType();

    String getDescription();
}
