package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.MessageIds;

import java.util.List;

/**
 * Hears from a layout request: its replies go to the event bus, and an error clears the
 * purchase-in-progress flag so a new purchase can start.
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

	/**
	 * The request's replies (the view that was asked for) go to the host's event bus, as the
	 * replies to a posted message do.
	 */
	public void onErrors(List replies) {
		if (replies == null)
			return;
		for (Object reply : replies) {
			try {
				this.owner.responseHandler.getEventBus().post((Envelope) reply);
			} catch (ServiceException e) {
			}
		}
	}
}
