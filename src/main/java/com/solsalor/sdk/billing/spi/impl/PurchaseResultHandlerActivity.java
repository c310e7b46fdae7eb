/*
 * A transparent host activity for a purchase flow. It forwards each lifecycle callback to a
 * PurchaseResultDelegate after the matching super call, and finishes once an activity result
 * arrives. The delegate is fixed at construction and comes from PurchaseFlowHolder when the system
 * uses the no-argument constructor.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import calsalio.quadbikespro.wrap.ClientContext;

/**
 * This activity is returned as an intent from {@link BasePurchaseProvider#startPurchase}.
 */
public class PurchaseResultHandlerActivity extends Activity {
	static final String KEY_PARAMS = "PURCHASE_FLOW_PARAMS";

	private final PurchaseResultDelegate delegate;

	public PurchaseResultHandlerActivity() {
		// The system creates activities through this constructor, so
		// PurchaseFlowHolder.purchaseFlow must be set before the Intent is started.
		this(PurchaseFlowHolder.purchaseFlow);
	}

	public PurchaseResultHandlerActivity(PurchaseResultDelegate purchaseFlow) {
		this.delegate = purchaseFlow;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		delegate.handleActivityResult(requestCode, resultCode, data);
		// A single result ends the flow, so the activity closes after the delegate has handled it.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		delegate.attach(this);
		delegate.handleCreate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegate.handleDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegate.handlePause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.handleResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ClientContext.requireInstance()
				.attachActivity(this);
		delegate.handleStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		delegate.handleStop();
		ClientContext.requireInstance()
				.detachActivity(this);
	}
}
