package com.solsalor.sdk.billing;

/**
 * Kind of a billing item: a one-off in-app item or a subscription.
 */
public enum ItemType {
    IN_APP,
    SUBSCRIPTION
}
