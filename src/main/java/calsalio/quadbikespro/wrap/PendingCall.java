/*
 * Holds a dispatcher, an identifier and arguments, so that running it later delivers them to the
 * dispatcher's listener on whichever thread runs it.
 */
package calsalio.quadbikespro.wrap;

class PendingCall implements Runnable {

    final EventDispatcher target;
    final Identifiable method;
    final Object[] args;

    PendingCall(EventDispatcher target, Identifiable method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    @Override
    public void run() {
        target.listener.onEvent(method, args);
    }
}
