package calsalio.quadbikespro.wrap;

class DelayedExitTask implements Runnable {
    final ViewFlowController host;

    DelayedExitTask(ViewFlowController host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
        } catch (InterruptedException exception) {
        }
        host.wrapperContext.getLifecycle().dispatch(LifecycleEvent.EXIT);
    }
}
