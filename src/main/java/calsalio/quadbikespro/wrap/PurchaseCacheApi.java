/*
 * Contract for a purchase cache. It covers adding items and purchases, consuming or finding
 * purchases by token, reading items and purchases per item type, fetching or creating one
 * purchase, and invalidating the cached data.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.Map;

public interface PurchaseCacheApi {

    /** Adds an item to the cache */
    void addItem(Item item);

    void addPurchase(Purchase purchase);

    boolean consumePurchase(String purchaseToken);

    Purchase findPurchaseByToken(String purchaseToken);

    Map getPurchases2(ItemType purchaseType);

    Map getItems2(ItemType itemTypeInapp);

    Purchase getOrCreatePurchase(String itemId, ItemType itemType, int purchaseState);

    Purchase getPurchase(String itemId, ItemType itemType);

    void invalidate();
}
