/*
 * Answers each StringCallback signal with the advertising ID from the facade and ignores every
 * other signal type; the callback gets an empty string when the lookup throws StorageException.
 */
package com.solsalor.sdk.interstitial;

import calsalio.quadbikespro.wrap.StorageException;
import calsalio.quadbikespro.wrap.StringCallback;

import com.solsalor.shared.ObjectSink;

public class PlayServicesAdIdHandler implements ObjectSink {

	private final GooglePlayServicesAdsFacade facade;

	public PlayServicesAdIdHandler(GooglePlayServicesAdsFacade facade) {
		this.facade = facade;
	}

	@Override
	public void accept(Object signal) {
		if (signal instanceof StringCallback) {
			// The empty default lets the callback still receive a value when the lookup fails.
			String advertisingId = "";
			try {
				advertisingId = facade.getAdvertisingId();
			}
			catch (StorageException e) {
				// ignore it
			}
			
			((StringCallback)signal).onResult(advertisingId);
		}
	}

}
