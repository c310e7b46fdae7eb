package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Keys;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.wrapper3.WrapperComponents;
import com.solsalor.wrapper3.WrapperServices;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FreeTrialManagerTest {

	private HttpServer server;
	/** The ad events the server on this machine was sent. */
	private final List<PurchaseRecord> sent = new CopyOnWriteArrayList<PurchaseRecord>();
	private AppModule host;
	private RecordStore store;
	private WrapperServices wrapper;

	/** The launcher's own start; then the server's address, on this machine, in its store. */
	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
			in.readByte();
			PurchaseRecord record = new PurchaseRecord();
			if (in.readInt() == record.getId().intValue()) {
				record.readFrom(in);
				sent.add(record);
			}
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write(new byte[4]);
			exchange.close();
		});
		server.start();
		store = PaidLaunch.firstLoad();
		// One try, and a second's wait before giving up; the test's own trial grant.
		store.register(new TypedId(bbef51df33b347129b7e5078d33680b3.fN, 1));
		store.register(new TypedId(bbef51df33b347129b7e5078d33680b3.fO, 1));
		store.register(new TypedId(Keys.TRIAL_SECONDS, 60));
		PaidLaunch.pageShown();
		host = ClientContext.instance;
		wrapper = WrapperComponents.getExistingInstance();
		store.register(new CodedString(Constants.CONTENT_PATH_ID, "http://127.0.0.1:" + server.getAddress().getPort() + "/asc/a3"));
	}

	@After
	public void tearDown() {
		server.stop(0);
		FreeTrialManager.setSession(new NoOpScreen(null, null));
	}

	/** The server's ad settings, as its reply carries them. */
	private void configureAds(String appId) throws Exception {
		TextBundlePacket ads = new TextBundlePacket();
		ads.keys = Arrays.asList("vungle", "inmobi");
		ads.bundles = InterstitialManagerTest.networkSettings(appId);
		host.getEventBus().post(ads);
	}

	/** The main loop runs, and its clock goes on, until the server has the events. */
	private void awaitSent(int count) throws Exception {
		PaidLaunch.awaitMain(() -> sent.size() >= count);
	}

	private boolean flag(Integer key) {
		return store.put(key, FlagValue.OFF).getEnabled();
	}

	@Test
	public void trialPhasesAdvanceAsTheStateMachineDecides() throws Exception {
		configureAds("app-1");
		store.register(new FlagValue(ConfigKeys.TRIAL_USED, true));
		store.register(new FlagValue(ConfigKeys.TRIAL_PURCHASE_FLAG, true));

		// Before the trial an ad is shown and the trial is marked pending.
		FreeTrialManager before = FreeTrialManager.create(true, host, wrapper);
		assertTrue(before.isActive());
		before.advanceState();
		assertTrue(flag(ConfigKeys.TRIAL_PENDING));
		awaitSent(1);
		assertEquals("vungle", sent.get(0).version);
		assertEquals(AdEventReporter.HAS_VIDEO_EVENT, sent.get(0).url);
		assertEquals("beforeFreeTrial", sent.get(0).filepath);

		// The pending trial begins: the wrapper is told to start it.
		FreeTrialManager.create(false, host, wrapper).advanceState();
		assertFalse(flag(ConfigKeys.TRIAL_PENDING));
		assertTrue(flag(ConfigKeys.TRIAL_ACTIVE));
		assertEquals(WrapperState.FREE_TRIAL_RUNNING, wrapper.getInAppBilling().getSession());

		// After the trial another ad is shown and the trial ends.
		FreeTrialManager after = FreeTrialManager.create(false, host, wrapper);
		assertTrue(after.isActive());
		after.advanceState();
		assertFalse(flag(ConfigKeys.TRIAL_ACTIVE));
		awaitSent(2);
		assertEquals("inmobi", sent.get(1).version);
		assertEquals("afterFreeTrial", sent.get(1).filepath);
		assertFalse(FreeTrialManager.create(false, host, wrapper).isActive());
	}

	@Test
	public void networksWithNoAdAreReportedAsNoVideoAndTheTrialMovesOn() throws Exception {
		configureAds("");
		store.register(new FlagValue(ConfigKeys.TRIAL_USED, true));

		FreeTrialManager manager = FreeTrialManager.create(true, host, wrapper);

		assertFalse(manager.isActive());
		awaitSent(2);
		assertEquals(2, sent.size());
		assertEquals(new HashSet<String>(Arrays.asList("vungle", "inmobi")),
				new HashSet<String>(Arrays.asList(sent.get(0).version, sent.get(1).version)));
		assertEquals(AdEventReporter.NO_VIDEO_EVENT, sent.get(0).url);
		assertEquals("beforeFreeTrial", sent.get(1).filepath);
	}
}
