/*
 * Reads purchase results from the billing service's Intent and Bundle replies into StringTriples
 * of item id, purchase JSON and signature. parsePurchaseBundle pairs up three parallel lists by
 * index. getContinuationToken gives the token for the next page, or null when the key is absent,
 * which ends the paging loop in the billing service.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import calsalio.quadbikespro.wrap.StringTriple;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseParser {

    private String extractProductId(String purchaseData) {
        String productId;
        try {
            JSONObject json = new JSONObject(purchaseData);
            productId = json.getString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable purchase JSON gives an empty item id instead of an exception.
            productId = "";
        }
        return productId;
    }

    StringTriple parsePurchaseIntent(Intent data) {
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        // The item id is taken from productId inside the purchase JSON, not from a separate extra.
        String itemId = extractProductId(purchaseData);
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        return new StringTriple(itemId, purchaseData, signature);
    }

    String getContinuationToken(Bundle response) {
        return response.getString("INAPP_CONTINUATION_TOKEN");
    }

    List parsePurchaseBundle(Bundle response) {
        ArrayList itemIds = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List purchases = new ArrayList();

        int i = 0;
        try {
            // The item list sets the count; the data and signature lists are read at the same
            // index.
            while (i < itemIds.size()) {
                String itemId = ((String)itemIds.get(i));
                String purchaseData = ((String)purchaseDataList.get(i));
                String signature = ((String)signatureList.get(i));
                StringTriple purchaseListTuple = new StringTriple(itemId, purchaseData, signature);
                purchases.add(purchaseListTuple);
                i++;
            }
       } catch (java.lang.Exception e) {
            Log.e(this.getClass().getSimpleName(), "failed to read google purchases", e);
        }
        return purchases;
    }
}
