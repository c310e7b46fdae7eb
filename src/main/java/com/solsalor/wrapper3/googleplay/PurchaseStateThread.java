package com.solsalor.wrapper3.googleplay;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a purchase state change sent by the market and confirms its notifications, so the market
 * stops resending them. Data whose nonce this app did not issue is ignored.
 */
class PurchaseStateThread extends Thread {
    final GooglePlayBillingService service;
    final int startId;
    final String signedData;
    final String signature;

    PurchaseStateThread(GooglePlayBillingService service, int startId, String signedData, String signature) {
        this.service = service;
        this.startId = startId;
        this.signedData = signedData;
        this.signature = signature;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject(signedData);
            long nonce = data.optLong("nonce");
            if (!NonceManager.isNonceKnown(nonce)) {
                Log.w(getClass().getSimpleName(), "Ignoring purchase state with unknown nonce");
                return;
            }
            NonceManager.forgetNonce(nonce);
            List notifyIds = new ArrayList();
            JSONArray orders = data.optJSONArray("orders");
            for (int i = 0; orders != null && i < orders.length(); i++) {
                String notifyId = orders.getJSONObject(i).optString("notificationId", null);
                if (notifyId != null) {
                    notifyIds.add(notifyId);
                }
            }
            if (!notifyIds.isEmpty()) {
                service.confirmNotifications(startId, (String[]) notifyIds.toArray(new String[0]));
            }
        } catch (JSONException e) {
            Log.w(getClass().getSimpleName(), "Could not read purchase state", e);
        }
    }
}
