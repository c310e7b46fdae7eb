package calsalio.quadbikespro.wrap;

import com.solsalor.client.spi.ServiceLoaderException;

import java.util.Collection;

/**
 * Finds the services of a type through the client context's service loader, and injects the
 * context into them through its sinks.
 */
public final class ServiceLocator {

	private final AppModule context;

	private ServiceLocator(AppModule context) {
		this.context = context;
	}

	/** A locator on the existing client context. */
	public static ServiceLocator instance() {
		return new ServiceLocator(ClientContext.requireInstance());
	}

	public static ServiceLocator injector() {
		return instance();
	}

	public Collection getServices(String type) throws ServiceLoaderException {
		return context.getAnalytics().loadAll(type);
	}

	public void inject(Object service) {
		context.getSettings().dispatch(service);
	}
}
