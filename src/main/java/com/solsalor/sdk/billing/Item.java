package com.solsalor.sdk.billing;

/**
 * Details of an item offered for sale.
 */
public interface Item {
    String getId();

    ItemType getType();

    String getTitle();

    String getDescription();

    String getPrice();

    Long getPriceAmountMicros();

    String getPriceCurrencyCode();
}
