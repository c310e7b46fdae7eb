/*
 * Manages a priority-ordered list of interstitial ad services. init loads them from
 * ServiceLocator, sorts them with ActivityOrderComparator over config, then injects and
 * initialises each one, dropping any that have no init properties or whose initialize throws.
 * prepare and loadWithRetry choose the first ready service as current, which show then displays.
 * setListener and the lifecycle callbacks go to every service still in the list. init must come
 * first, because until then services is empty: lookups return false or null, and forwarding calls
 * do nothing.
 */
package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.client.spi.ServiceLoaderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterstitialManager extends BaseInterstitial {

	private static final String INTERSTITIAL_TYPE = "interstitial";
	private static final String TAG = InterstitialService.class.getSimpleName();

	private final PagedList config;
	private final Map initProperties;

	private List services = new ArrayList<>();
	private InterstitialService current = null;

	public InterstitialManager(PagedList config, Map initProperties) {
		this.config = config;
		this.initProperties = initProperties;
	}

	/**
	 * Sleeps for t seconds. An interrupt ends the sleep early and is swallowed, so the retry loop
	 * simply carries on.
	 */
	private void pause(int t) {
		try {
			Thread.sleep(t * 1000);
		} catch (InterruptedException e) {
		}
	}

	private void loadServices() {
		try {
			// If the loader throws, services keeps its previous contents, which is the empty list
			// on the first call.
			services = new ArrayList<>(ServiceLocator.instance().getServices(INTERSTITIAL_TYPE));
			// This sort sets the priority order that findAvailableService walks, so earlier
			// services win whenever several are ready.
			Collections.sort(services, new ActivityOrderComparator(config));
			Log.i(getClass().getSimpleName(), "Successfully loaded interstitial services (in priority order): "
					+ services);
		} catch (ServiceLoaderException e) {
			Log.w(getClass().getSimpleName(), "Could not load interstitial services! " + e.getMessage(), e);
		}
	}

	private void initServices() {
		List initialised = new ArrayList<>();
		// The explicit iterator lets it.remove drop services during the loop, so later selection
		// and lifecycle calls never reach them.
		for (Iterator it = services.iterator(); it.hasNext();) {
			InterstitialService service = (InterstitialService) it.next();
			// Injection runs before getName and initialize, which may depend on the injected
			// members.
			ServiceLocator.injector().inject(service);
			String serviceName = service.getName();
			// initProperties must hold an entry keyed by the service's name; without one, the
			// service is removed rather than left uninitialised.
			if (!initProperties.containsKey(serviceName)) {
				it.remove();
				Log.i(getClass().getSimpleName(), "No init properties provided for interstitial " +
						"service '" + serviceName + "', skipping initialization");
				continue;
			}

			try {
				service.initialize((Map) initProperties.get(serviceName));
				initialised.add(serviceName);
			} catch (Exception e) {
				it.remove();
				Log.w(getClass().getSimpleName(), "Could not initialise interstitial service '"
						+ serviceName + "' :" + e.getMessage(), e);
			}
		}
		if (!initialised.isEmpty()) {
			Log.i(getClass().getSimpleName(), "Successfully initialised interstitial services " +
					"(in priority order): " + initialised);
		}
	}

	private boolean hasCurrent() {
		return current != null;
	}

	/**
	 * Returns the first service whose isReady is true, in sorted order, or null if none is ready
	 * or the list is empty.
	 */
	private InterstitialService findAvailableService() {
		Iterator it = services.iterator();
		while (it.hasNext()) {
			InterstitialService service = (InterstitialService) it.next();
			boolean isAvailable = service.isReady();
			Log.d(TAG, "Service availability for " + service.getClass().getSimpleName() + " is " + isAvailable);
			if (isAvailable) {
				return service;
			}
		}

		return null;
	}

	@Override
	public void setListener(TextSink listener) {
		for (Object service : services) {
			((InterstitialService) service).setListener(listener);
		}

	}

	@Override
	public void init(Map properties) {
		loadServices();
		initServices();
	}

	@Override
	public boolean prepare() {
		InterstitialService nextAvailable = findAvailableService();
		if (nextAvailable == null) {
			return false;
		}
		current = nextAvailable;
		return true;
	}

	@Override
	public boolean isEnabledFor(String reason) {
		boolean anyServiceEnabled = false;
		for (Object service : services) {
			// The call sits before the ||, so isActivityClass runs on every service even after one
			// has matched.
			anyServiceEnabled = ((InterstitialService) service).isActivityClass(reason) || anyServiceEnabled;
		}
		return anyServiceEnabled;
	}

	@Override
	public String getActiveServiceName() {
		return (!hasCurrent()) ? "" : current.getName();
	}

	@Override
	public void show() {
		if (current != null) {
			Log.d(TAG, "Showing ad from '" + current.getName() + "'");
			current.show();
		}
	}

	@Override
	public void onPause() {
		for (Object service : services) {
			((InterstitialService) service).pause();
		}
	}

	@Override
	public void onResume() {
		for (Object service : services) {
			((InterstitialService) service).resume();
		}
	}

	@Override
	public void onStart() {
		for (Object service : services) {
			((InterstitialService) service).onStart();
		}
	}

	@Override
	public void onStop() {
		for (Object service : services) {
			((InterstitialService) service).onStop();
		}
	}

	@Override
	public void onDestroy() {
		for (Object service : services) {
			((InterstitialService) service).destroy();
		}
	}

	@Override
	public void onClose() {
		for (Object service : services) {
			((InterstitialService) service).onClose();
		}
	}

	@Override
	public void onDismiss() {
		for (Object service : services) {
			((InterstitialService) service).onDismiss();
		}
	}

	public boolean loadWithRetry() {
		if (services.isEmpty()) {
			return false;
		}

		// Clearing current first stops a previous pick from ending the loop at once.
		current = null;
		int cycles = config.getFirstCount(), timeout = config.getSecondCount();
		// Each failed check uses up one cycle and sleeps timeout seconds. For example, cycles 3
		// and timeout 2 allow three checks and up to 6 seconds of waiting before false is
		// returned. If either count is 0, no check is made at all.
		while (!hasCurrent() && (cycles * timeout > 0)) {
			InterstitialService nextAvaiable = findAvailableService();
			if (nextAvaiable != null) {
				current = nextAvaiable;
			} else {
				cycles--;
				pause(timeout);
			}
		}
		return hasCurrent();
	}
}
