/*
 * Polls every 5 seconds after a purchase starts, posting a ScoreRecord progress event each round
 * and then reading POLL_STATUS from the store. It stops when the status becomes non-zero or after
 * owner.maxAttempts rounds. If the status is still 0 at the end, it writes a FREE_TRIAL_WINDOW of
 * 3600. It then either advances an active free trial or logs START_FREE_TRIAL.
 */
package com.solsalor.wrapper3.googleplay;

import calsalio.quadbikespro.wrap.ScoreRecord;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.FreeTrialManager;
import calsalio.quadbikespro.wrap.LifecycleEvent;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.StoreKeys;

class PurchasePollingTask implements Runnable {		
	final BillingManager owner;
	final int requestType;
	final String productId;
	final Integer attemptLimit;
	final RecordStore request;
	
	PurchasePollingTask(BillingManager manager, int requestType, String productId, Integer attemptLimit, RecordStore request) {
		this.owner = manager;
		this.requestType = requestType;
		this.productId = productId;
		this.attemptLimit = attemptLimit;
		this.request = request;
	}
	
	@Override
	public void run() {
		int pollStatus = 0;
		try {
			int attemptIndex = 0;
			while (true) {				
				Thread.sleep(5000);
				// Counting starts at 1, so the event carries the current attempt and the total,
				// for example 1 of 6 with a 30-second timeout.
				attemptIndex++;

				ScoreRecord eventAttempt = new ScoreRecord(
						requestType, attemptIndex, owner.maxAttempts, productId, attemptLimit);				
				eventAttempt.setPriority(5);

				try {
					owner.app.getEventBus().post(eventAttempt);
				}
				catch (ServiceException e) {
					//ignore, continue attempts
				}
				
				
				pollStatus = request.put(StoreKeys.POLL_STATUS, TypedId.NONE).getValue();
				if (pollStatus != 0) {
					break;
				}
				// The limit is checked after the first round, so with maxAttempts 0 one attempt
				// still runs: attemptIndex 1 >= 0 breaks.
				if (attemptIndex >= owner.maxAttempts) {
					break;
				}
			}
		}
		catch (Exception e) {			
		}
		
		// no result arrived within the allowed attempts
		if (pollStatus == 0) {
			// Reached when a failure ends the loop before a non-zero status is read, as well as
			// when the attempts run out.
			owner.app.getLayoutFactory().register(new TypedId(StoreKeys.FREE_TRIAL_WINDOW, 3600));
			
			FreeTrialManager trialManager = FreeTrialManager.create(true, owner.app, owner.settings);
			if (trialManager.isActive()) {
				trialManager.advanceState();
			}	
			else {
				owner.settings.getInAppBilling().logEvent(LifecycleEvent.START_FREE_TRIAL);
			}			
		}
		
		// Runs on every path, matching the onStart in startPolling.
		owner.app.getProfiles().onStop();
	}
	
}
