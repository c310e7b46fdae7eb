/*
 * Turns an incoming AppInfoMessage into a CompleteItem, wrapping a BillingItem built from the same
 * message, and adds it to the owner's purchase cache.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;

public class PurchaseRecordProvider extends BaseCommandHandler {

	/**
	 * Always returns null; the result is the cache side effect.
	 */
	public List recordPurchase(AppInfoMessage message) {
		BillingItem billingItem = new BillingItem(message.getEnvironment(), ItemType.valueOf(message.getAppName()), 
				message.getClientId(), message.getClientSecret(), 
				message.getRegion(), message.getTimestamp(), message.getLocale());
		CompleteItem completBillingItem = new CompleteItem(billingItem, 
				message.getAppId(), message.getLocale(), message.getTimestamp(), message.getLocale(), message.getExtraFlag(), message.getExtras());
		owner.getPurchaseCache().addItem(completBillingItem);
		return null;
	}
	
	@Override
	public List queryAll(com.solsalor.shared.Envelope message) {
		// Any Envelope that is not an AppInfoMessage fails the cast with ClassCastException.
		return recordPurchase(((AppInfoMessage) message));
	}

}
