package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.MessageIds;

/**
 * On an error, clears the purchase-in-progress flag so a new purchase can start.
 */
class ErrorCallback extends PurchaseListener {

	final ViewLayoutController owner;

	ErrorCallback(ViewLayoutController owner, ResultCallback resultCallback) {
		super(resultCallback);
		this.owner = owner;
	}

	/**
	 * A null exception leaves the flag as it is.
	 */
	public void onError(ErrorCodeException exception) {
		if (exception != null)
			this.owner.activityProvider.getSettings().setFlag(MessageIds.PURCHASE_IN_PROGRESS, false);
	}
}
