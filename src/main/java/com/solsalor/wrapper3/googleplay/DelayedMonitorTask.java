/*
 * Waits timeoutSeconds and then clears the owner's pollThread. Unless the wait was interrupted or
 * a purchase is pending, it sends the trial check and then pauses profiles, even if that check
 * throws.
 */
package com.solsalor.wrapper3.googleplay;

import com.solsalor.shared.ServiceException;

class DelayedMonitorTask implements Runnable {
	private boolean interrupted;
	
	final BillingManager owner;
	
	DelayedMonitorTask(BillingManager owner) {
		this.owner = owner;
		interrupted = false;		
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(owner.timeoutSeconds * 1000);
		} catch (InterruptedException e) {
			interrupted = true;
		}
		
		// Cleared before the checks so that isMonitoring reports false and startMonitor can start
		// a new task.
		owner.pollThread = null;
		
		if (!interrupted) {
			if (!owner.hasPendingPurchase()) {
				try {
					owner.sendTrialCheck();
				}
				catch (ServiceException e) {
				}
				finally {
					owner.app.getProfiles().onPause();
				}
			}
		}
	}
	
}
