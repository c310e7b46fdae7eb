/*
 * Receives the lifecycle events and activity result of PurchaseResultHandlerActivity, which calls
 * attach with itself before handleCreate.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

public interface PurchaseResultDelegate {
	void attach(Activity theChild);

	void handleActivityResult(int requestCode, int resultCode, Intent data);

	void handleCreate();

	void handleDestroy();

	void handlePause();

	void handleResume();

	void handleStart();

	void handleStop();
}
