/*
 * Holds two raw maps of billing items and purchases and can write their contents to the debug log.
 */
package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.Purchase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class SdkCache {

    final Map items;
    final Map purchases;

    SdkCache() {
        this.items = new HashMap();
        this.purchases = new HashMap();
    }

    /**
     *  This function logs the contents of the SDK cache.
     *
     * @param cache is the SDK cache.
     */
    static void dumpCache(SdkCache cache) {
        // Start and end markers bracket the dump, and a null cache logs an empty marker in place
        // of the counts and entries.
        log("*** SDK CACHE DUMP (Start) ***");
        if (cache != null) {
            log("[" + cache.items.size() + " CACHED SDK ITEMS ]");
            // The raw map values are cast to typed collections, so each value is expected to be an
            // Item here and a Purchase below.
            for (Item item : (Collection<Item>) cache.items.values()) {
                log(item.toString());
            }
            log("[" + cache.purchases.size() + " CACHED SDK PURCHASES ]");
            for (Purchase purchase : (Collection<Purchase>) cache.purchases.values()) {
                log(purchase.toString());
            }
        } else {
            log("<<< EMPTY >>>");
        }
        log("*** SDK CACHE DUMP (End) ***");
    }

    private static void log(String message) {
        Log.d(SdkCache.class.getSimpleName(), message);
    }
}
