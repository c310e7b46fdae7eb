/*
 * Exposes the Android Context and Activity plus a user agent string and the package name.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Context;

public interface  AppContextProvider{
	
	Context getContext();
	
	Activity getActivity();
	
	String getUserAgent();

	String getPackageName();


}
