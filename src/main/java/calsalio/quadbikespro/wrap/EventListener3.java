package calsalio.quadbikespro.wrap;

/**
 * Receives the operator details when it is handed to the service host's sinks.
 */
public interface EventListener3 {
    void onEvent(IOperatorInfo info);
}
