package calsalio.quadbikespro.wrap;

/**
 * Started by LifecycleBridge once the modules are registered: starts the first pending module flow.
 */
class ItemLoaderThread extends Thread {

    final LifecycleBridge bridge;

    ItemLoaderThread(LifecycleBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.container.getScheduler().flush();
    }
}
