/*
 * Converts between item id lists and the Bundles the billing service uses for item details.
 * createItemIdsBundle packs ids under ITEM_ID_LIST. parseDetailsList reads the DETAILS_LIST JSON
 * strings and builds a BillingItem for each, keyed by productId, with the type string turned into
 * an ItemType.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import android.os.Bundle;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingItem;

import com.solsalor.sdk.billing.ItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ItemDetailsParser {

    private final ItemTypeConverter typeResolver;

    public ItemDetailsParser(ItemTypeConverter typeResolver) {
        this.typeResolver = typeResolver;
    }

    private void parseDetails(Map result, String details) {
        try {
            JSONObject jo = new JSONObject(details);
            String itemId = jo.getString("productId");
            String itemTypeString = jo.getString("type");
            ItemType itemType = typeResolver.toItemType(itemTypeString);
            String price = jo.getString("price");
            String description = jo.getString("description");
            String title = jo.getString("title");
            Long priceAmountMicros = jo.getLong("price_amount_micros");
            String priceCurrencyCode = jo.getString("price_currency_code");

            BillingItem item = new BillingItem(itemId, itemType, price, title, description, priceAmountMicros, priceCurrencyCode);
            // When two entries share a productId, the later one replaces the earlier.
            result.put(itemId, item);
        } catch (JSONException e) {
            Log.e(this.getClass().getSimpleName(), "failed to parse google play item details", e);
        }
    }

    Bundle createItemIdsBundle(List items) {
        // Copied into an ArrayList because putStringArrayList takes that type.
        ArrayList itemIdList = new ArrayList(items);
        Bundle itemIdBundle = new Bundle();
        itemIdBundle.putStringArrayList("ITEM_ID_LIST", itemIdList);
        return itemIdBundle;
    }

    Map parseDetailsList(Bundle response) {
        ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
        Map result = new HashMap();

        for (String details: detailsList) {
             parseDetails(result, details);
        }
        return result;
    }
}
