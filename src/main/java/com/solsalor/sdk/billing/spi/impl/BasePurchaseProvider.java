/*
 * Base for store-specific purchase providers. startPurchase records the item in the shared
 * purchase session and installs a result delegate in PurchaseFlowHolder. It then returns an Intent
 * for PurchaseResultHandlerActivity that carries the subclass's purchase parcelable. That activity
 * picks up the delegate, while subclasses build the parcelable, launch the store flow and parse
 * the result. The app module and the session holder arrive through onEvent and handle, and both
 * must be set before startPurchase.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcelable;
import android.util.Log;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.Callback;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.ServiceContext;
import calsalio.quadbikespro.wrap.SdkEventListener;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.Map;

/**
 * Handles the callbacks of start purchase flow for Android activities.
 */
public abstract class BasePurchaseProvider implements SdkEventListener, Callback {
	protected AppModule context;
	protected ServiceContext callbacks;

	public Intent startPurchase(String itemID, ItemType itemType, String payload, Map params, PurchaseCallback callback) throws BillingException {
		try {

			// An IllegalStateException from beginPurchase is treated as another purchase already
			// running and becomes ABORT_DURING_PURCHASE_CALL below.
			callbacks.getPurchaseSession().beginPurchase(callback);
			callbacks.getPurchaseSession().getContext().setProductId(itemID);
			callbacks.getPurchaseSession().getContext().setItemType(itemType);
			callbacks.getPurchaseSession().getContext().setDeveloperPayload(payload);

		} catch (IllegalStateException e) {
			Log.d(getClass().getSimpleName(), "failed to initiate purchase", e);
			throw new BillingException(new BillingErrors(BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL, "Aborting Purchase for " + itemID + " due to another purchase underway.  Try again!"));
		}


		// Set before the Intent is returned because the handler activity's no-argument constructor
		// reads this static field when the activity is created.
		PurchaseFlowHolder.purchaseFlow = createResultDelegate();
		try {
			Parcelable purchaseParcelable = createPurchaseParcelable(itemID, itemType, payload, params);
			return createPurchaseIntent(purchaseParcelable);

		} catch (BillingException e) {
			// Ends the session begun above, so a failed request does not leave it open before the
			// exception is rethrown.
			callbacks.getPurchaseSession().endPurchase();
			throw e;
		}
	}

	/**
	 * Create parcelable for passing it to the activity
	 *
	 * @param itemID item id
	 * @param itemType item type
	 * @param payload payload
	 * @param params params
	 * @return parcelable for passing it to the activity
	 * @throws BillingException if request fails
	 */
	public abstract Parcelable createPurchaseParcelable(String itemID, ItemType itemType, String payload, Map params) throws BillingException;

	protected PurchaseResultDelegate createResultDelegate() {
		// Subclasses may override this to supply another delegate; the default is given this
		// provider and the session holder.
		return new ResultTrackingPurchaseFlow(this, callbacks);
	}

	public abstract Purchase parsePurchase(Intent data) throws BillingException;

	public abstract void startPurchaseFlow(Activity activity, Parcelable purchaseParcelable) throws IntentSender.SendIntentException;

	/**
	 * @return request code to identify pending intent from bought item
	 */
	public abstract int getRequestCode();

	@Override
	public void onEvent(AppModule event) {
		// The stored module supplies the package name for store requests and the Context for the
		// purchase Intent.
		this.context = event;
	}

	@Override
	public void handle(ServiceContext result) {
		this.callbacks = result;
	}

	private Intent createPurchaseIntent(Parcelable parcelable) {
		Intent intent = new Intent();
		// An explicit class makes the Intent open the handler activity in this app; the parcelable
		// travels under KEY_PARAMS.
		intent.setClass(context.getContext(), PurchaseResultHandlerActivity.class);
		intent.putExtra(PurchaseResultHandlerActivity.KEY_PARAMS, parcelable);
		return intent;
	}
}
