package com.solsalor.sdk.billing;

/**
 * State of a purchase as reported by the store or the platform.
 */
public enum PurchaseState {
    PURCHASED,
    PENDING,
    CANCELED
}
