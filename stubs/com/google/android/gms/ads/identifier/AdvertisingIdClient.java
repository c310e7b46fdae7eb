/*
 * Stand-in for Google Play services' AdvertisingIdClient (a device service, not rebuilt, and not
 * served by Maven Central). Without the Play services package it fails as the real client does;
 * with it, the id is a random UUID made once and kept in the app's preferences, as Play services
 * keep one per device.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {

	private static final String PREFS = "com.google.android.gms.ads.identifier";
	private static final String KEY_ID = "adid";

	private AdvertisingIdClient() {
	}

	public static Info getAdvertisingIdInfo(Context context) throws IOException {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
			throw new IOException("Google Play services are not available");
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_ID, id).commit();
		}
		return new Info(id);
	}

	public static final class Info {

		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
