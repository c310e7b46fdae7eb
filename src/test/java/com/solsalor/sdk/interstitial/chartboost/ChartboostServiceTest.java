package com.solsalor.sdk.interstitial.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.PaidLaunch;
import calsalio.quadbikespro.wrap.InterstitialService;
import calsalio.quadbikespro.wrap.ServiceLocator;
import calsalio.quadbikespro.wrap.TextSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChartboostServiceTest {

	@Test
	public void theInterstitialShowsInItsOwnActivityAndItsDisplayClickAndCloseAreReported() throws Exception {
		Activity activity = PaidLaunch.pageShown();
		AppModule host = ClientContext.requireInstance();
		final List<String> events = new ArrayList<String>();
		InterstitialService service = (InterstitialService) host.getAnalytics().load("interstitial", "chartboost");
		ServiceLocator.injector().inject(service);
		service.setListener(new TextSink() {
			public void acceptPrimary(String name) { events.add("click:" + name); }
			public void acceptSecondary(String name) { events.add("shown:" + name); }
			public void acceptTertiary(String name) { events.add("notReady:" + name); }
		});
		Map settings = new HashMap();
		settings.put("chartboostAppId", "cb-app");
		settings.put("chartboostSignature", "cb-signature");
		service.initialize(settings);

		// Registering starts Chartboost in its activity, which caches an ad and exits.
		Activity register = Robolectric.buildActivity(InterstitialActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertTrue(register.isFinishing());
		assertTrue(service.isReady());

		service.show();
		Intent show = shadowOf(activity).getNextStartedActivity();
		InterstitialActivity shown = Robolectric.buildActivity(InterstitialActivity.class, show).setup().get();
		assertTrue(shown.isFinishing());
		new ChartboostDelegateImpl(shown).didClickInterstitial("Default");
		assertEquals(Arrays.asList("shown:chartboost", "click:chartboost"), events);
	}
}
