/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (a device service, not rebuilt, and not
 * served by Maven Central): Play services count as available when their package is installed on
 * the device.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

	/** The package that Play services are installed under. */
	public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}
}
