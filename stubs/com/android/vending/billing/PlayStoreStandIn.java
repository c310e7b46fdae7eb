// Stand-in for the Google Play store's side of in-app billing v3 (the service bound with
// com.android.vending.billing.InAppBillingService.BIND). Play is not rebuilt: this answers unpaid.
// Nothing is owned and no purchase completes unless a test's own call to setOwned pays for an item.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreStandIn extends IInAppBillingService.Stub {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    /** sku to [type, details json] of the items on sale */
    private final Map<String, String[]> catalog = new HashMap<>();
    /** sku to [type, purchase data json] of the items owned */
    private final Map<String, String[]> owned = new HashMap<>();

    public PlayStoreStandIn(Context context) {
        this.context = context;
    }

    public synchronized void addItem(String sku, String type, String title, long priceMicros) {
        try {
            JSONObject details = new JSONObject().put("productId", sku).put("type", type).put("title", title)
                    .put("description", title).put("price", String.valueOf(priceMicros / 1e6))
                    .put("price_amount_micros", priceMicros).put("price_currency_code", "EUR");
            catalog.put(sku, new String[] {type, details.toString()});
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For tests only: the user pays for sku, which is then owned until consumed. */
    public synchronized void setOwned(String sku, String type, String developerPayload) {
        try {
            JSONObject data = new JSONObject().put("orderId", "order." + sku).put("packageName", context.getPackageName())
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", "token." + sku);
            owned.put(sku, new String[] {type, data.toString()});
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The result the store's purchase screen hands back for sku: completed only if it is owned. */
    public synchronized Intent purchaseResult(String sku) {
        Intent result = new Intent();
        String[] purchase = owned.get(sku);
        result.putExtra("RESPONSE_CODE", purchase == null ? USER_CANCELED : OK);
        if (purchase != null) {
            result.putExtra("INAPP_PURCHASE_DATA", purchase[1]);
            result.putExtra("INAPP_DATA_SIGNATURE", "");
        }
        return result;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String[] item = catalog.get(sku);
            if (item != null && item[0].equals(type)) {
                details.add(item[1]);
            }
        }
        Bundle response = response(OK);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (owned.containsKey(sku)) {
            return response(ITEM_ALREADY_OWNED);
        }
        Bundle response = response(OK);
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent().putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Map.Entry<String, String[]> e : owned.entrySet()) {
            if (e.getValue()[0].equals(type)) {
                skus.add(e.getKey());
                data.add(e.getValue()[1]);
                signatures.add("");
            }
        }
        Bundle response = response(OK);
        response.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return response;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, String[]> e : owned.entrySet()) {
            if (e.getValue()[1].contains("\"purchaseToken\":\"" + purchaseToken + "\"")) {
                owned.remove(e.getKey());
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", code);
        return response;
    }
}
