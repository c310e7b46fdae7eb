/*
 * Packages an activity result as a Runnable so it can run later, passing resultCode and data to
 * the owning activity's handlePurchaseResult.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

class ActivityResultTask implements Runnable {
	final BasePurchaseFlowActivity owner;
	final int resultCode;
	final Intent data;

	ActivityResultTask(BasePurchaseFlowActivity owner, int resultCode, Intent data) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void run() {
		owner.handlePurchaseResult(resultCode, data);
	}

}
