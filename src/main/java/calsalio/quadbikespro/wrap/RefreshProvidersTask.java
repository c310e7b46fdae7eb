package calsalio.quadbikespro.wrap;

/**
 * Runs the connector's provider refresh, for example on another thread.
 */
class RefreshProvidersTask implements Runnable {

    final ServiceConnector connector;

    RefreshProvidersTask(ServiceConnector connector) {
        this.connector = connector;
    }

    public void run() {
        connector.refreshProviders();
    }

}
