package calsalio.quadbikespro.wrap;

/**
 * Runnable that consumes the given argument on the target and discards any BillingException.
 */
class AsyncInvoker implements Runnable {

    final ServiceConnector owner;
    final BillingService target;
    final String argument;

    AsyncInvoker(ServiceConnector owner, BillingService target, String argument) {
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            target.consume(argument);
        } catch (BillingException e) {
        }
    }

}
