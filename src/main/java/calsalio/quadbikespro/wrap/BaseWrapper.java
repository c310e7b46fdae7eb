/*
 * Abstract base whose fields are filled by two callbacks instead of a constructor. onEvent stores
 * the AppModule and takes the event bus, view factory and layout factory from it into service,
 * settings and store. onContext stores the WrapperServices and its user data into wrapper and
 * session. Each field stays null until its callback has run, so subclass code that uses store or
 * service needs onEvent first.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ResponseListener;
import com.solsalor.shared.Version;
import com.solsalor.shared.VersionedCounter;
import com.solsalor.wrapper3.ContextCallback;
import com.solsalor.wrapper3.WrapperServices;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class BaseWrapper implements SdkEventListener, VersionedCounter, ContextCallback {
	
	protected AppModule host;
	protected WrapperServices wrapper;
	protected ResponseListener service;
	protected DeviceInfoProvider settings;
	protected RecordStore store;
	protected ResourceLookup session;

	/**
	 * Final and empty: no state is read or written for any subclass.
	 */
	public final void readState(DataInputStream input) {
	}

	public final void writeState(DataOutputStream output) {
	}
	
	@Override
	public abstract Version getVersion();
	
	@Override
	public void onEvent(AppModule provider) {
		host = provider;
		service = host.getEventBus();
		settings = host.getViewFactory();
		store = host.getLayoutFactory();
	}
	
	@Override
	public void onContext(WrapperServices services) {
		wrapper = services;
		// Reads from the services object assigned on the line before.
		session = wrapper.getUserData();
	}

}
