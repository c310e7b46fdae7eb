/*
 * Records lifecycle events with optional arguments and exposes the current wrapper state.
 */
package calsalio.quadbikespro.wrap;

public interface EventLogger {
    void logEvent(LifecycleEvent event, Object... args);

    WrapperState getSession();
}
