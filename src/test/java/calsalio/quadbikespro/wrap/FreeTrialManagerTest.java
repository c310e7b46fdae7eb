package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.wrapper3.WrapperServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreeTrialManagerTest {

	/** The client context, with the messages for the server kept instead of sent. */
	static class RecordingContext extends ClientContext {
		final List<PurchaseRecord> sent = new ArrayList<PurchaseRecord>();

		RecordingContext(Context context) {
			super(context);
		}

		@Override
		public ProductLoader getCache() {
			return (ProductLoader) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { ProductLoader.class }, (proxy, method, args) -> {
						sent.add((PurchaseRecord) args[0]);
						return null;
					});
		}
	}

	private RecordingContext host;
	private RecordStore store;
	private final List<Object> wrapperEvents = new ArrayList<Object>();
	private WrapperServices wrapper;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClientContext.instance = host = new RecordingContext(activity);
		store = host.getLayoutFactory();
		// An empty store, without the packaged first-load data.
		((EncryptedStore) store).reset();
		// One try, and a second's wait before giving up.
		store.register(new TypedId(bbef51df33b347129b7e5078d33680b3.fN, 1));
		store.register(new TypedId(bbef51df33b347129b7e5078d33680b3.fO, 1));
		EventLogger logger = (EventLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { EventLogger.class }, (proxy, method, args) -> wrapperEvents.add(args[0]));
		wrapper = (WrapperServices) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { WrapperServices.class }, (proxy, method, args) -> logger);
		FreeTrialManager.tracker = new AdEventReporter(host);
	}

	@After
	public void tearDown() {
		ClientContext.instance = null;
		FreeTrialManager.tracker = null;
		FreeTrialManager.setSession(new NoOpScreen(null, null));
	}

	private void configureAds(String appId) {
		FreeTrialManager.create(false, host, wrapper);
		FreeTrialManager.initialize(new PagedList(store, Arrays.asList("vungle", "inmobi")),
				InterstitialManagerTest.networkSettings(appId));
	}

	private boolean flag(Integer key) {
		return store.put(key, FlagValue.OFF).getEnabled();
	}

	@Test
	public void trialPhasesAdvanceAsTheStateMachineDecides() {
		configureAds("app-1");
		store.register(new FlagValue(ConfigKeys.TRIAL_USED, true));
		store.register(new FlagValue(ConfigKeys.TRIAL_PURCHASE_FLAG, true));

		// Before the trial an ad is shown and the trial is marked pending.
		FreeTrialManager before = FreeTrialManager.create(true, host, wrapper);
		assertTrue(before.isActive());
		before.advanceState();
		assertTrue(flag(ConfigKeys.TRIAL_PENDING));
		assertEquals("vungle", host.sent.get(0).version);
		assertEquals(AdEventReporter.HAS_VIDEO_EVENT, host.sent.get(0).url);
		assertEquals("beforeFreeTrial", host.sent.get(0).filepath);

		// The pending trial begins: the wrapper is told to start it.
		FreeTrialManager.create(false, host, wrapper).advanceState();
		assertFalse(flag(ConfigKeys.TRIAL_PENDING));
		assertTrue(flag(ConfigKeys.TRIAL_ACTIVE));
		assertEquals(Arrays.asList(LifecycleEvent.START_FREE_TRIAL), wrapperEvents);

		// After the trial another ad is shown and the trial ends.
		FreeTrialManager after = FreeTrialManager.create(false, host, wrapper);
		assertTrue(after.isActive());
		after.advanceState();
		assertFalse(flag(ConfigKeys.TRIAL_ACTIVE));
		assertEquals("inmobi", host.sent.get(1).version);
		assertEquals("afterFreeTrial", host.sent.get(1).filepath);
		assertFalse(FreeTrialManager.create(false, host, wrapper).isActive());
	}

	@Test
	public void networksWithNoAdAreReportedAsNoVideoAndTheTrialMovesOn() {
		configureAds("");
		store.register(new FlagValue(ConfigKeys.TRIAL_USED, true));

		FreeTrialManager manager = FreeTrialManager.create(true, host, wrapper);

		assertFalse(manager.isActive());
		assertEquals(2, host.sent.size());
		assertEquals(new HashSet<String>(Arrays.asList("vungle", "inmobi")),
				new HashSet<String>(Arrays.asList(host.sent.get(0).version, host.sent.get(1).version)));
		assertEquals(AdEventReporter.NO_VIDEO_EVENT, host.sent.get(0).url);
		assertEquals("beforeFreeTrial", host.sent.get(1).filepath);
	}
}
