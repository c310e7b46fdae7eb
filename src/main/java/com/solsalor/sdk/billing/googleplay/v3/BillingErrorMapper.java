/*
 * Turns integer response codes from the in-app billing service into BillingException errors built
 * by BillingErrors. checkResponse reads the code from the RESPONSE_CODE entry of a result Bundle
 * and passes it to throwForResponseCode. That method returns normally only for code 0 and
 * otherwise logs the mapped error and throws. Callers therefore treat a normal return as success.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import android.os.Bundle;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;

import com.solsalor.sdk.billing.BillingError;

class BillingErrorMapper {

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_SERVICE_UNAVAILABLE = 2;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ERROR = 6;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int RESULT_ITEM_NOT_OWNED = 8;
    /**
     * Package-visible, unlike the other codes, and matched by no case, so it falls to the default
     * branch.
     */
    static final int RESULT_UNKNOWN = -1;

    private int getResponseCode(Bundle response) {
        // Bundle.getInt returns 0 when the key is missing, so a response without RESPONSE_CODE
        // counts as success.
        return response.getInt("RESPONSE_CODE");
    }

    void throwForResponseCode(int responseCode) throws BillingException {
        BillingError error;
        switch (responseCode) {
            case RESULT_OK:
                return;
            case RESULT_ERROR:
                error = BillingErrors.unspecifiedErrorValue();
                break;
            case RESULT_ITEM_ALREADY_OWNED:
                error = BillingErrors.itemAlreadyOwnedError();
                break;
                case RESULT_ITEM_NOT_OWNED:
                error = BillingErrors.itemNotOwnedError();
                break;
                case RESULT_ITEM_UNAVAILABLE:
                error = BillingErrors.itemUnavailableError();
                break;
                case RESULT_DEVELOPER_ERROR:
                error = BillingErrors.developerErrorValue();
                break;
                case RESULT_BILLING_UNAVAILABLE:
                error = BillingErrors.unavailableError();
                break;
                // Codes 2 and 3 both map to the same unavailable error, so callers cannot tell
                // them apart.
                case RESULT_SERVICE_UNAVAILABLE:
                error = BillingErrors.unavailableError();
                break;
                case RESULT_USER_CANCELED:
                error = BillingErrors.purchaseAbortedError();
                break;
            // Any code outside 0 to 8, for example -1, gets the same unspecified error as code 6.
            default:
                error = BillingErrors.unspecifiedErrorValue();
                break;
        }
        Log.d(this.getClass().getSimpleName(), "mapped error response: " + error.getResponseType().name() + ": " + error.getDescription());
        throw new BillingException(error);
    }

     void checkResponse(Bundle response) throws BillingException {
        int responseCode = getResponseCode(response);
        throwForResponseCode(responseCode);
    }
}
