package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.SharedConstants;

class PurchaseListener implements PurchaseCallback {

	final BillingSdkManager manager;
	private final String productId;

	public PurchaseListener(BillingSdkManager manager, String productId) {
		this.manager = manager;
		this.productId = productId;
	}

	private void scheduleRefresh() {
		this.manager.context.getProgressDialog().show();
		new Thread(new PeriodicReporter(this)).start();
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(BillingError billingError) {
		manager.callback.getErrorDialog().show(SharedConstants.ERROR_DIALOG_ID.intValue());
	}

	@Override
	public void onSuccess(Purchase purchase) {
		this.manager.context.getProgressDialog().show();
		try {
			this.manager.consume(this.productId, purchase.getToken());
		} catch (ConsumeException ignored) {
		} finally {
			this.manager.context.getProgressDialog().hide();
		}
		// The refresh shows the dialog again and runs PeriodicReporter on a new thread.
		scheduleRefresh();
	}

	@Override
	public void onAlreadyOwned(Purchase purchase) {
		scheduleRefresh();
	}
}
