/*
 * Counter-driven wrapper built on the store and service fields of its base class. getCount reads
 * the REMAINING_KEY counter with TypedId.NONE as default, decrements it and writes it back. While
 * the counter is still positive, it rolls back the store transaction, sets the primary flag to
 * true and returns RESULT_ENABLED or RESULT_DISABLED from the FLAG_KEY flag. Once the counter
 * reaches zero or below, it posts a view transition action and returns RESULT_NONE.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Version;

public class PurchaseWrapper extends BaseWrapper {

	@Override
	public Version getVersion() {
		return Version.V3_1_0;
	}
	
	@Override
	public Integer getCount() {
		Integer productId;
		TypedId remainingKey = store.put(Constants.REMAINING_KEY, TypedId.NONE);
		// getValue() must be non-null here; a stored 3 becomes 2 and takes the positive branch,
		// while a stored 1 becomes 0 and takes the else branch.
		int remaining = remainingKey.getValue().intValue();
		remaining--;
		TypedId updatedKey = new TypedId(Constants.REMAINING_KEY, Integer.valueOf(remaining));
		// The decremented value is registered before either branch runs.
		store.register(updatedKey);
		if(remaining > 0) {
			try {
				// A ClientException from the rollback is ignored and the flag handling continues.
				store.rollbackTransaction();
			} catch(ClientException e) {
			}
			FlagValue flagValue = new FlagValue(Constants.FLAG_KEY_PRIMARY, Boolean.valueOf(true));
			store.register(flagValue);
			FlagValue flagPair = store.put(Constants.FLAG_KEY, FlagValue.OFF);
			if(flagPair.getEnabled().booleanValue()) {
				productId = Constants.RESULT_ENABLED;
			} else {
				productId = Constants.RESULT_DISABLED;
			}
		} else {
			try {
				IntLongPair timeKey = store.put(Constants.TIMESTAMP_KEY, IntLongPair.EMPTY);
				Integer transitType;
				// A stored timestamp above zero selects the timed transition; zero or negative
				// selects the default.
				if(timeKey.getTimestamp().longValue() > 0) {
					transitType = Constants.TRANSITION_TIMED;
				} else {
					transitType = Constants.TRANSITION_DEFAULT;
				}
				ViewTransitionAction action = ServiceFactory.create().getPreferences().getScreenById(transitType).getSession().withNoBars().stop().getChild().getMainScreen().getMetadata().getData();
				// If anything in this block throws ServiceException, nothing is posted, but
				// RESULT_NONE is still returned.
				service.post(action);
			} catch(ServiceException e) {
			}
			productId = Constants.RESULT_NONE;
		}
		return productId;
	}
	
	/**
	 * Returns a constant and does not touch the store.
	 */
	public Integer getFallback() {
		return Constants.FALLBACK_RESULT;
	}
	
}
