// Stand-in for the Google Play store's in-app billing v2 service (bound with
// com.android.vending.billing.MarketBillingService.BIND, interface IMarketBillingService). Play is
// not rebuilt: this answers unpaid. A purchase completes only for an item a test's own call to
// setOwned has paid for; otherwise the market reports the purchase as canceled.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsalor.wrapper3.googleplay.MarketBillingStub;

import java.util.HashSet;
import java.util.Set;

public class MarketBillingStandIn extends MarketBillingStub {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private final Context context;
    private final Set<String> owned = new HashSet<>();
    private long nextRequestId = 1;
    private String lastItemId;
    private long lastPurchaseRequestId = -1;

    public MarketBillingStandIn(Context context) {
        this.context = context;
    }

    /** For tests only: the user pays for itemId. */
    public synchronized void setOwned(String itemId) {
        owned.add(itemId);
    }

    /** The market's answer to the last purchase request: OK only if the item is owned. */
    public synchronized Intent purchaseResponse() {
        return new Intent("com.android.vending.billing.RESPONSE_CODE")
                .putExtra("request_id", lastPurchaseRequestId)
                .putExtra("response_code", owned.contains(lastItemId) ? OK : USER_CANCELED);
    }

    @Override
    public synchronized Bundle sendRequest(Bundle request) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", OK);
        String type = request.getString("BILLING_REQUEST");
        if (!"CHECK_BILLING_SUPPORTED".equals(type)) {
            response.putLong("REQUEST_ID", nextRequestId++);
        }
        if ("REQUEST_PURCHASE".equals(type)) {
            lastItemId = request.getString("ITEM_ID");
            lastPurchaseRequestId = response.getLong("REQUEST_ID");
            response.putParcelable("PURCHASE_INTENT",
                    PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        }
        return response;
    }
}
