/*
 * Wraps a caller's PurchaseCallback so that every callback carrying a Purchase passes it through
 * the owner's mapPurchase first. Start, cancel and error events are forwarded unchanged.
 */
package com.solsalor.sdk.billing.spi.impl;

import calsalio.quadbikespro.wrap.PurchaseCallback;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;

class PurchaseListenerWrapper implements PurchaseCallback {
	final ItemIdMappingDecorator owner;
	PurchaseCallback listener;

	PurchaseListenerWrapper(ItemIdMappingDecorator owner, PurchaseCallback wrapped) {
		this.owner = owner;
		this.listener = wrapped;
	}

	@Override
	public void onStarted() {
		listener.onStarted();
	}

	@Override
	public void onUserCanceled() {
		listener.onUserCanceled();
	}

	@Override
	public void onError(BillingError error) {
		listener.onError(error);
	}

	@Override
	public void onSuccess(Purchase purchase) {
		// The caller receives the mapped purchase, not the one the store reported.
		listener.onSuccess(owner.mapPurchase(purchase));
	}

	@Override
	public void onConsumed(Purchase purchase) {
		listener.onConsumed(owner.mapPurchase(purchase));
	}

	@Override
	public void onPending(Purchase purchase) {
		listener.onPending(owner.mapPurchase(purchase));
	}
}
