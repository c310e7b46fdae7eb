package calsalio.quadbikespro.wrap;

/**
 * Runnable that consumes the given argument on the target and discards any ServiceException.
 */
class AsyncInvoker implements Runnable {

    final BillingSdkManager owner;
    final BillingService target;
    final String argument;

    AsyncInvoker(BillingSdkManager owner, BillingService target, String argument) {
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            target.consume(argument);
        } catch (ServiceException e) {
        }
    }

}
