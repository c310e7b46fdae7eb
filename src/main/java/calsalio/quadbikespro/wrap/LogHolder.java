/*
 * Static entry point that rejects a null BillingMarker and passes any other to the listener
 * fetched once from LogListenerProvider when the class loads.
 */
package calsalio.quadbikespro.wrap;

/**
 * Holds a static reference to the log listener.
 *
 */
public class LogHolder {

    private static final EventListener2 delegate = LogListenerProvider.getInstance();

    private LogHolder() {
    }

    public static void log(BillingMarker event) {
        if (event == null) {
            throw new IllegalArgumentException("Logging event can not be null.");
        }
        delegate.onEvent(event);
    }
}
