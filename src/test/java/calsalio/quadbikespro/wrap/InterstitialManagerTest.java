package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.sdk.interstitial.chartboost.InterstitialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

	private Activity activity;
	private AppModule host;
	private final List<String> events = new ArrayList<String>();

	/** The launcher's own start and context, its page on screen. */
	@Before
	public void setUp() throws Exception {
		activity = PaidLaunch.pageShown();
		host = ClientContext.instance;
	}

	static Map networkSettings(String appId) {
		Map chartboost = new HashMap();
		chartboost.put("chartboostAppId", appId);
		chartboost.put("chartboostSignature", appId);
		Map settings = new HashMap();
		settings.put("chartboost", chartboost);
		settings.put("inmobi", new HashMap(Collections.singletonMap("inmobiAppId", appId)));
		settings.put("vungle", new HashMap(Collections.singletonMap("vungleAppId", appId)));
		return settings;
	}

	private InterstitialManager manager(String appId, String... priority) {
		InterstitialManager manager = new InterstitialManager(
				new PagedList(host.getLayoutFactory(), Arrays.asList(priority)), networkSettings(appId));
		manager.init(null);
		manager.setListener(new TextSink() {
			public void acceptPrimary(String name) { events.add("click:" + name); }
			public void acceptSecondary(String name) { events.add("shown:" + name); }
			public void acceptTertiary(String name) { events.add("notReady:" + name); }
		});
		return manager;
	}

	@Test
	public void servicesAreConfiguredFromTheirSettingsAndTriedInPriorityOrder() {
		InterstitialManager manager = manager("app-1", "inmobi", "vungle", "chartboost");
		// Chartboost sets itself up by starting its activity in register-and-exit mode.
		Intent register = shadowOf(activity).getNextStartedActivity();
		assertEquals(InterstitialActivity.class.getName(), register.getComponent().getClassName());
		assertTrue(register.getBooleanExtra("registerAndExit", false));
		assertTrue(manager.prepare());
		assertEquals("inmobi", manager.getActiveServiceName());

		InterstitialManager reordered = manager("app-1", "vungle", "inmobi");
		assertTrue(reordered.prepare());
		assertEquals("vungle", reordered.getActiveServiceName());
		assertTrue(events.isEmpty());
	}

	@Test
	public void noReadyNetworkIsReportedAndNoneIsChosen() {
		// Without app ids Chartboost refuses its settings and is dropped; the others load nothing.
		InterstitialManager manager = manager("", "vungle", "inmobi", "chartboost");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(manager.prepare());
		assertEquals("", manager.getActiveServiceName());
		assertEquals(Arrays.asList("notReady:vungle", "notReady:inmobi"), events);
	}
}
