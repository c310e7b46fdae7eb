/*
 * Reacts to billing outcomes for one product. On success it consumes the purchase, bracketing the
 * call with profile start and stop. On success or pending it starts profiles again and launches a
 * background reporter thread. Errors show an error dialog, and the remaining callbacks do nothing.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.SharedConstants;

class PurchaseListener implements PurchaseCallback {

	final ServiceConnector manager;
	private final String productId;

	public PurchaseListener(ServiceConnector manager, String productId) {
		this.manager = manager;
		this.productId = productId;
	}

	/**
	 * Each call starts a new thread, so repeated success or pending callbacks each spawn their own
	 * reporter.
	 */
	private void scheduleRefresh() {
		this.manager.context.getProfiles().onStart();
		new Thread(new PeriodicReporter(this)).start();
	}

	@Override
	public void onStarted() {
	}

	@Override
	public void onUserCanceled() {

	}

	@Override
	public void onError(BillingError billingError) {
		manager.showError(SharedConstants.ERROR_DIALOG_ID.intValue());
	}

	@Override
	public void onSuccess(Purchase purchase) {
		// onStop sits in the finally block, so the start and stop around consume stay paired even
		// if consume throws. A BillingException is swallowed, so the refresh is still scheduled.
		this.manager.context.getProfiles().onStart();
		try {
			this.manager.consume(this.productId, purchase.getToken());
		} catch (BillingException ignored) {
		} finally {
			this.manager.context.getProfiles().onStop();
		}
		scheduleRefresh();
	}

	@Override
	public void onPending(Purchase purchase) {
		// A pending purchase is not consumed here; only the refresh is scheduled.
		scheduleRefresh();
	}

	@Override
	public void onConsumed(Purchase purchase) {
	}
}
