package com.solsalor.sdk.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import calsalio.quadbikespro.wrap.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesAdIdHandlerTest {

	@Test
	public void theAdvertisingIdIsReadAndEmptyWithoutPlayServices() {
		Context context = RuntimeEnvironment.getApplication();
		PlayServicesAdIdHandler handler = new PlayServicesAdIdHandler(new GooglePlayServicesAdsFacade(context));
		final List<String> ids = new ArrayList<String>();
		StringCallback callback = new StringCallback() {
			public void onResult(String id) { ids.add(id); }
		};

		handler.accept(callback);
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		playServices.applicationInfo = new ApplicationInfo();
		playServices.applicationInfo.packageName = playServices.packageName;
		shadowOf(context.getPackageManager()).installPackage(playServices);
		handler.accept(callback);
		handler.accept(callback);

		assertEquals("", ids.get(0));
		assertTrue(ids.get(1).length() > 0);
		assertEquals(ids.get(1), ids.get(2));
	}
}
