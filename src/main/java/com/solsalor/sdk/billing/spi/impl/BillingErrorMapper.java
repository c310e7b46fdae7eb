package com.solsalor.sdk.billing.spi.impl;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.shared.ServiceException;

public class BillingErrorMapper {

    /**
     * Maps a transport-level ServiceException to the billing-facing BillingException; only
     * connection and server codes keep a specific message, every other code becomes the generic
     * unspecified error.
     */
    public BillingException map(ServiceException e) {
        BillingError billingError;
        if (e.getCode() == ServiceException.ERROR_CODE_ONE) {
            billingError = new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, "Could not connect to Flexion Platform");
        } else if (e.getCode() == ServiceException.ERROR_CODE_TWO) {
            billingError = new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, "Server error: " + e.getMessage());
        } else {
            billingError = BillingErrors.unspecifiedErrorValue();
        }

        return new BillingException(billingError);
    }
}
