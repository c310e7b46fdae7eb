package calsalio.quadbikespro.wrap;

/**
 * Registers the billing session with the platform before the first billing call.
 */
public interface ProviderCallback {
    void start(ConsumerDataWrapper registration) throws Exception;
}
