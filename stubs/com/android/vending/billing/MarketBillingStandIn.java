// Stand-in for the Google Play store's in-app billing v2 service (bound with
// com.android.vending.billing.MarketBillingService.BIND, interface IMarketBillingService). Play is
// not rebuilt: this answers unpaid. A purchase completes only for an item a test's own call to
// setOwned has paid for; otherwise the market reports the purchase as canceled. As the market app
// does, it sends each answer to the app's billing service (RESPONSE_CODE for every request it
// numbers, PURCHASE_STATE_CHANGED with the items owned for a request that carries a nonce).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsalor.wrapper3.googleplay.MarketBillingStub;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketBillingStandIn extends MarketBillingStub {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private final Context context;
    private final Set<String> owned = new HashSet<>();
    private long nextRequestId = 1;

    public MarketBillingStandIn(Context context) {
        this.context = context;
    }

    /** For tests only: the user pays for itemId. */
    public synchronized void setOwned(String itemId) {
        owned.add(itemId);
    }

    /** Sends an answer to the billing service of the app that asked, as Android then starts it. */
    private void send(Bundle request, Intent answer) {
        context.startService(answer.setClassName(request.getString("PACKAGE_NAME"),
                "com.solsalor.wrapper3.googleplay.GooglePlayBillingService"));
    }

    @Override
    public synchronized Bundle sendRequest(Bundle request) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", OK);
        String type = request.getString("BILLING_REQUEST");
        if ("CHECK_BILLING_SUPPORTED".equals(type)) {
            return response;
        }
        long requestId = nextRequestId++;
        response.putLong("REQUEST_ID", requestId);
        boolean purchase = "REQUEST_PURCHASE".equals(type);
        if (purchase) {
            response.putParcelable("PURCHASE_INTENT",
                    PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        }
        // A purchase succeeds only if the item is owned; every other request is carried out.
        send(request, new Intent("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", requestId)
                .putExtra("response_code", !purchase || owned.contains(request.getString("ITEM_ID")) ? OK : USER_CANCELED));
        if (request.containsKey("NONCE")) {
            try {
                JSONArray orders = new JSONArray();
                for (String itemId : owned) {
                    orders.put(new JSONObject().put("productId", itemId).put("purchaseState", 0));
                }
                send(request, new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").putExtra("inapp_signed_data",
                        new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", orders).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return response;
    }
}
