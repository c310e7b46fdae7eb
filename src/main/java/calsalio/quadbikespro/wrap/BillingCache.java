/*
 * Caches billing items and purchases per item type, refilled from the server once an expiry time
 * has passed. A refresh swaps in an empty map, posts a RefreshRequest on the server's event bus
 * and sets a new expiry. Entries are added to the map only through addItem and addPurchase. On a
 * ServiceException the previous map is put back with its items emptied and only its purchases
 * kept. Every public method is synchronized, and the private refresh path is reached only from
 * them, so entries and expiresAt are swapped under the instance lock.
 */
package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.TypeIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BillingCache implements PurchaseCacheApi {

    /**
     * Used when the layout factory has no CACHE_TIMEOUT entry.
     */
    private static final int DEFAULT_TTL_SECONDS = 10;
    /**
     * Sent as the refresh period of the RefreshRequest that getPurchase posts.
     */
    private static final int PURCHASE_TTL_SECONDS = 15;

    private final AppModule server;
    /**
     * Keyed by ItemType. Each SdkCache keys both items and purchases by item id, so a later
     * purchase for the same item id replaces the earlier one.
     */
    private Map entries = new HashMap();
    /**
     * Epoch milliseconds; invalidate sets it to 0, which makes the next read refresh.
     */
    private long expiresAt;

    public BillingCache(AppModule server) {
        this.server = server;
    }

    private void logEntry(String prefix, SdkCache entry) {
        Log.d(getClass().getSimpleName(), prefix);
        SdkCache.dumpCache(entry);
    }

    private SdkCache getEntry(ItemType itemType) {
        refreshAll();
        return (SdkCache) entries.get(itemType);
    }

    private void refreshAll() {
        refreshFromServer(0);
    }

    /**
     * Does nothing until the expiry passes. expiresAt moves forward only after post returns, so a
     * failed post leaves the cache expired and the next read tries again.
     */
    private void refreshFromServer(int refreshSeconds) {
        if (isExpired()) {
            log("Updating cache from server...");
            final Map old = entries;
            try {
                entries = new HashMap();
                RefreshRequest request = new RefreshRequest();
                request.setRefreshSeconds(refreshSeconds);
                server.getEventBus().post(request);
                updateExpiry();
            } catch (ServiceException e) {
                Log.e(
                        getClass().getSimpleName(),
                        "Failed to update cache from server. Restoring old cache for purchases only!",
                        e);
                restoreEntries(old);
            }
        }
    }

    private void restoreEntries(Map old) {
        // drop the cached items, only the purchases are restored
        Iterator types = old.keySet().iterator();
        while (types.hasNext()) {
            ItemType type = (ItemType) types.next();
            SdkCache entry = (SdkCache) old.get(type);
            entry.items.clear();
        }
        entries = old;
        log("restored old cache: " + entries);
    }

    /**
     * Example: a CACHE_TIMEOUT value of 30 sets the expiry 30000 ms from now; with no entry it is
     * 10000 ms.
     */
    private void updateExpiry() {
        TypedId maxAge = server.getLayoutFactory().getFirstQueue(TypeIds.CACHE_TIMEOUT);
        final int ttlSeconds = maxAge != null ? maxAge.getValue() : DEFAULT_TTL_SECONDS;
        expiresAt = System.currentTimeMillis() + (ttlSeconds * 1000);
    }

    private boolean isExpired() {
        return expiresAt < System.currentTimeMillis();
    }

    private void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    @Override
    public synchronized void invalidate() {
        expiresAt = 0;
        log("cache INVALIDATED!");
    }

    @Override
    public synchronized void addItem(Item item) {
        ItemType itemType = item.getType();
        SdkCache entry = (SdkCache) entries.get(itemType);
        if (entry == null) {
            entry = new SdkCache();
            entries.put(itemType, entry);
        }
        entry.items.put(item.getId(), item);
        log("Added item: " + item.getId());
    }

    @Override
    public synchronized void addPurchase(Purchase purchase) {
        ItemType itemType = purchase.getItemType();
        SdkCache entry = (SdkCache) entries.get(itemType);
        if (entry == null) {
            entry = new SdkCache();
            entries.put(itemType, entry);
        }
        entry.purchases.put(purchase.getItemId(), purchase);
        log("Added purchase: " + purchase.getToken() + " (for item: " + purchase.getItemId() + ")");
    }

    /**
     * Removes the purchase from its type's entry by item id. An OfflineConsumeRequest is tracked
     * in both cases; for an unknown token it carries empty type and item id and a false success
     * flag.
     */
    @Override
    public synchronized boolean consumePurchase(String token) {
        boolean consumed = false;
        Purchase purchase = findPurchaseByToken(token);
        if (purchase != null) {
            ItemType itemType = purchase.getItemType();
            String sku = purchase.getItemId();
            SdkCache cache = (SdkCache) entries.get(itemType);
            cache.purchases.remove(sku);
            log("Consumed purchase for token " + token + " in cache!");
            server.getStorage()
                    .track(
                            new OfflineConsumeRequest(
                                    itemType.name(), sku, token, true /* success */));
            consumed = true;
        } else {
            Log.e(
                    getClass().getSimpleName(),
                    "Failed to consume purchase for token " + token + " in cache!");
            server.getStorage()
                    .track(
                            new OfflineConsumeRequest(
                                    "", "", token, false /* success */));
        }
        return consumed;
    }

    /**
     * Scans each type's purchases in turn and returns the first token match.
     */
    @Override
    public synchronized Purchase findPurchaseByToken(String searchedToken) {
        Iterator types = entries.keySet().iterator();
        while (types.hasNext()) {
            SdkCache cache = (SdkCache) entries.get(types.next());
            Iterator purchases = cache.purchases.values().iterator();
            while (purchases.hasNext()) {
                Purchase purchase = (Purchase) purchases.next();
                if (purchase.getToken().equals(searchedToken)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    /**
     * Always refreshes, because invalidate makes the expiry check in refreshFromServer pass; each
     * call therefore posts a RefreshRequest before the lookup.
     */
    @Override
    public synchronized Purchase getPurchase(String itemId, ItemType itemType) {
        invalidate();
        refreshFromServer(PURCHASE_TTL_SECONDS);
        SdkCache entry = (SdkCache) entries.get(itemType);
        return entry != null ? (Purchase) entry.purchases.get(itemId) : null;
    }

    /**
     * When no purchase exists, it posts a CountMessage carrying purchaseState and looks again,
     * which triggers a second refresh. The result is null if that post fails or the second lookup
     * finds nothing.
     */
    @Override
    public synchronized Purchase getOrCreatePurchase(String itemId, ItemType itemType,
            int purchaseState) {
        Purchase purchase = getPurchase(itemId, itemType);
        if (purchase == null) {
            CountMessage request = new CountMessage();
            request.count = purchaseState;
            try {
                server.getEventBus().post(request);
            } catch (ServiceException e1) {
                Log.d(getClass().getSimpleName(), "failed to contact server", e1);
                return null;
            }
            // now that server is aware of request, refresh from there
            purchase = getPurchase(itemId, itemType);
        }
        return purchase;
    }

    /**
     * Returns the cached map itself, not a copy, or an immutable empty map when the type has no
     * entry; the call may first trigger a refresh.
     */
    @Override
    public synchronized Map getItems2(ItemType type) {
        SdkCache cache = getEntry(type);
        logEntry("getItems(" + type + ")", cache);
        return cache != null ? cache.items : Collections.emptyMap();
    }

    @Override
    public synchronized Map getPurchases2(ItemType purchaseType) {
        SdkCache cache = getEntry(purchaseType);
        logEntry("getPurchases(" + purchaseType + ")", cache);
        return cache != null ? cache.purchases : Collections.emptyMap();
    }
}
