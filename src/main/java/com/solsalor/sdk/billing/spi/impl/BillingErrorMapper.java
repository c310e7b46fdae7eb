package com.solsalor.sdk.billing.spi.impl;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.WrapperException;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.shared.ServiceException;

public class BillingErrorMapper {

    /**
     * Maps a transport-level ServiceException to the billing-facing WrapperException; only
     * connection and server codes keep a specific message, every other code becomes the generic
     * unspecified error.
     */
    public WrapperException map(ServiceException e) {
        BillingError billingError;
        if (e.getCode() == ServiceException.CONNECTION_ERROR) {
            billingError = new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, "Could not connect to Flexion Platform");
        } else if (e.getCode() == ServiceException.SERVER_ERROR) {
            billingError = new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, "Server error: " + e.getMessage());
        } else {
            billingError = BillingErrors.unspecifiedErrorValue();
        }

        return new WrapperException(billingError);
    }
}
