package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.MessageIds;

import java.util.List;

/**
 * On an error, clears the purchase-in-progress flag so a new purchase can start.
 */
class ErrorCallback implements ErrorListener {

	final ViewLayoutController owner;

	ErrorCallback(ViewLayoutController owner) {
		this.owner = owner;
	}

	/**
	 * A null exception leaves the flag as it is.
	 */
	public void onError(ServiceException exception) {
		if (exception != null)
			this.owner.responseHandler.getLayoutFactory().register(new FlagValue(MessageIds.PURCHASE_IN_PROGRESS, false));
	}

	/** The request's replies themselves carry no error to act on. */
	public void onErrors(List errors) {
	}
}
