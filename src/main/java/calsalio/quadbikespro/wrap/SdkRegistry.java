package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.shared.ServiceException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contains all registered SDKs and checks their availability. The availability
 * is lazily fetched if the registered SDKs are accessed.
 */
public class SdkRegistry implements StringSetStore, ProviderCallback {
	private static final boolean enabled = true;

	private final Set registeredSdks = new HashSet();
	
	private Set availableSdks;

	final AppModule host; 

	public SdkRegistry(AppModule host) {
		this.host = host;
	}
	
	/**
	 * This only posts the registered names. availableSdks is filled solely by setItems, so it can
	 * still be null right after the post, and each call made meanwhile posts again.
	 */
	private void ensureSdksLoaded() throws ServiceException {
		if (availableSdks == null) {
			// An empty registry throws. getItems then returns an empty set and containsItem
			// returns true.
			if (registeredSdks.isEmpty()) {
				Log.w(getClass().getSimpleName(), "Warning!! No Registered Sdks!");
				throw new ServiceException(0);
			}
			StringSetPayload request = new StringSetPayload();
			// The request holds the registeredSdks set itself, so later addItem calls change its
			// contents.
			request.strings = registeredSdks;
			host.getEventBus().post(request);
		}
	}
	
	/**
	 * Registers the billing session with the platform: the registration goes to the server on the
	 * host's event bus.
	 */
	@Override
	public void start(ConsumerDataWrapper registration) throws Exception {
		host.getEventBus().post(registration);
	}

	@Override
	public Set getItems() {
		try {
			ensureSdksLoaded();
			return availableSdks;
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "Could not get sdk availability!", e);
			return Collections.emptySet();
		}
	}
	
	@Override
	public synchronized void addItem(String sdk) {
		registeredSdks.add(sdk);
	}

	@Override
	public synchronized void setItems(Set items) {
		availableSdks = items;
	}

	@Override
	public synchronized boolean containsItem(String sdk) {
		try {
			ensureSdksLoaded();
			if (availableSdks != null) {
				return availableSdks.contains(sdk);
			} 
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "Could not get sdk availability!", e);
		}
		// When availability is unknown or could not be fetched, every SDK counts as available.
		return true;
	}
}
