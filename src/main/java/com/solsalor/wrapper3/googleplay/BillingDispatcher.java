/*
 * Routes billing events from the request objects to one static BillingCallback listener, which
 * BillingManager.connect installs. Each forward method does nothing while no listener is set.
 * Setting and clearing the listener are synchronized, but the forward methods read the field
 * without taking that lock.
 */
package com.solsalor.wrapper3.googleplay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class BillingDispatcher {
	private static BillingCallback listener;
	
	public static synchronized void clearListener() {
		listener = null;		
	}
	
	public static void forwardIntent(Context context, PendingIntent intent, Intent data) {
		if (listener != null) {
			listener.launchIntent(intent, data);
		}
	}
	
	public static void forwardRestoreResult(Context context, RestoreTransactionsRequest request, BillingResultCode result) {		
		if (listener != null) {
			listener.onRequestResult(request, result);
		}
	}
	
	public static void forwardPurchaseResult(Context context, PurchaseRequest purchase, BillingResultCode result) {						
		if (listener != null) {
			listener.onPurchaseFinished(purchase, result);
		}
	}
	
	/**
	 * The support check is delivered through onBillingError, with supported true only when the
	 * response code matched RESULT_OK.
	 */
	public static void forwardSupportCheck(boolean supported, String type) {
		if (listener != null) {
			listener.onBillingError(supported, type);			
		}
	}
	
	public static synchronized void setListener(BillingCallback listener) {
		BillingDispatcher.listener = listener;
	}
}
