/*
 * Thread that, once started, calls track on the launcher's owner with the launcher's label.
 */
package calsalio.quadbikespro.wrap;

class AsyncDispatchThread extends Thread {
    final ThreadLauncher dispatcher;

    AsyncDispatchThread(ThreadLauncher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.owner.track(dispatcher.label);
    }
}
