/*
 * Looks up the device's advertising ID through Google Play Services, using the Android context
 * given at construction. getAdvertisingId logs any failure and turns it into a StorageException,
 * so callers handle a single checked failure. This covers both an exception from the lookup and a
 * Play Services class missing at runtime.
 */
package com.solsalor.sdk.interstitial;

import android.content.Context;
import android.util.Log;

import calsalio.quadbikespro.wrap.StorageException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GooglePlayServicesAdsFacade {

	private final Context context;

	public GooglePlayServicesAdsFacade(Context context) {
		this.context = context;
	}

	public String getAdvertisingId() throws StorageException {
		try {
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

			// A code other than SUCCESS is only logged, and the ID lookup still runs; any failure
			// there is caught below.
			if (resultCode != ConnectionResult.SUCCESS) {
				Log.i(getClass().getSimpleName(), "Google Play Services not available, error code: " + resultCode);
			}

			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			return adInfo.getId();

		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "Couldn't retireve Advertising ID: " + e.getMessage());
			throw new StorageException();
		} catch (NoClassDefFoundError e) {
			Log.w(getClass().getSimpleName(), "Advertiser ID API is not present");
			throw new StorageException();
		}
	}

}
