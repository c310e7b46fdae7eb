/*
 * Package-wide static slot holding a PurchaseResultDelegate shared by classes here.
 */
package com.solsalor.sdk.billing.spi.impl;

class PurchaseFlowHolder {
    static PurchaseResultDelegate purchaseFlow;
}
