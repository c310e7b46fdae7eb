package calsalio.quadbikespro.wrap;

/**
 * Gives LogHolder its listener.
 */
public final class LogListenerProvider {

	private LogListenerProvider() {
	}

	public static EventListener2 getInstance() {
		return new WrapperHelper();
	}
}
