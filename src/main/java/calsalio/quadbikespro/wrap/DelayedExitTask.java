/*
 * Runnable that waits 3.5 seconds and then logs an EXIT lifecycle event to the host's in-app
 * billing.
 */
package calsalio.quadbikespro.wrap;

class DelayedExitTask implements Runnable {
    final ScreenController host;

    DelayedExitTask(ScreenController host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
        } catch (InterruptedException exception) {
        }
        // Reached even when the sleep is interrupted.
        host.wrapperContext.getInAppBilling().logEvent(LifecycleEvent.EXIT);
    }
}
