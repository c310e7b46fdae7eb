package com.solsalor.wrapper3.googleplay;

/**
 * Starts the purchase off the calling thread, using the values captured at construction.
 */
class PurchaseThread extends Thread {

	final GooglePlayBillingService service;
	final int requestCode;
	final String productId;
	final String developerPayload;

	PurchaseThread(GooglePlayBillingService service, int requestCode, String productId, String developerPayload) {
		this.service = service;
		this.requestCode = requestCode;
		this.productId = productId;
		this.developerPayload = developerPayload;
	}

	@Override
	public void run() {
		service.purchaseItem(productId, developerPayload, null);
	}

}
