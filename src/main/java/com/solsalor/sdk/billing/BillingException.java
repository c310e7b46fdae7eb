package com.solsalor.sdk.billing;

/**
 * Unchecked failure while setting up billing, such as a provider that cannot be loaded.
 */
public class BillingException extends RuntimeException {

    public BillingException(String message) {
        super(message);
    }
}
