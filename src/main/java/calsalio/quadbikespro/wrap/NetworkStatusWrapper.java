/*
 * getCount drives a counter held in store, reading each entry through store.put with a default. On
 * the first run with the counter enabled, zero and not yet reset, it marks the reset as done,
 * seeds the counter from COUNTER_START and posts an EmptyMessage. On any other run it counts the
 * enabled counter down, posts a NoopPayload, sends startup status through the trackers, posts a
 * network check and finally a BooleanFlagMessage. Failures are turned into a failure sequence
 * message or ignored.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

public class NetworkStatusWrapper extends BaseWrapper {
	@Override
	public Version getVersion() {
		return Version.V3_0_0;
	}

	/**
	 * Sends the status.
	 */
	private void sendStatus() {
		final AnalyticsTrackers trackers = host.getStorage();
		trackers.resume(host.getContext());

		final ProductInfo config = host.getSettings().getSession();

		try {
			// If the version lookup throws StorageException, a startup request is still tracked,
			// carrying -1 as the version.
			int googlePlayServicesVersion = host.getNetwork().getVersionCode();
			trackers.track(new StartupRequest(config, googlePlayServicesVersion));
		} catch (StorageException exception) {
			trackers.track(new StartupRequest(config, -1));
		}

		// This pause pairs with the resume above, so the trackers are active only around the
		// tracking call.
		trackers.pause(host.getContext());
	}

	/**
	 * Checks the network type.
	 *
	 * @throws com.solsalor.shared.ServiceException
	 */
	private void checkNetworkType() throws ServiceException {
		final NetworkCheck check = new NetworkCheck();
		final NetworkType type = settings.getNetworkType();

		// On mobile, the check is first posted as enabled. An ERROR_CODE_ONE failure leads to one
		// repost with enabled false, while any other code propagates to getCount.
		if (NetworkType.MOBILE == type) {
			try {
				check.setEnabled(true);
				service.post(check);
			} catch (ServiceException ce) {
				if (ServiceException.ERROR_CODE_ONE.equals(ce.getCode())) {
					check.setEnabled(false);
					service.post(check);
				} else {
					throw ce;
				}
			}
		} else {
			service.post(check);
		}
	}

	@Override
	public Integer getCount() {

		int counter = store.put(Constants.COUNTER, TypedId.NONE).getValue();
		boolean counterEnabled = store.put(Constants.COUNTER_ENABLED, FlagValue.OFF).getEnabled();
		boolean counterReset = store.put(Constants.COUNTER_RESET_DONE, FlagValue.OFF).getEnabled();

		if (counter == 0 && counterEnabled && !counterReset) {
			store.register(new FlagValue(Constants.COUNTER_RESET_DONE, true));
			int counterStart = store.put(Constants.COUNTER_START, TypedId.NONE).getValue();
			// The counter is seeded one above the start value, e.g. start 5 stores 6. A start of 0
			// or less leaves the counter unchanged.
			if (counterStart > 0) {
				store.register(new TypedId(Constants.COUNTER, ++counterStart));
			}

			try {
				service.post(new EmptyMessage());
			} catch (ServiceException e) {
			}
		} else {
			// The counter only decreases while it is positive, e.g. 3 becomes 2, so it stops at 0.
			if (counterEnabled && counter > 0) {
				store.register(new TypedId(Constants.COUNTER, --counter));
			}

			try {
				service.post(new NoopPayload());
			} catch (ServiceException e) {
				// If the NoopPayload cannot be posted, the method returns before the status and
				// network steps run.
				return Constants.RESULT_DONE;
			}
			try {
				sendStatus();
				checkNetworkType();
			} catch (ServiceException ce) {
				try {
					service.post(new SequenceIdMessage(Constants.FAILURE_SEQUENCE));
				} catch (ServiceException e) {
				}
			} finally {
				// The BooleanFlagMessage is posted whether the status and network steps succeed or
				// fail.
				try {
					service.post(new BooleanFlagMessage());
				} catch (ServiceException ce) {
				}
			}
		}

		return Constants.RESULT_DONE;
	}

	public Integer getResultCode() {
		return Constants.RESULT_CODE;
	}
}
