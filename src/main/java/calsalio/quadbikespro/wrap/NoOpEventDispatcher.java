/*
 * Implements EventDispatcher2 with empty methods, so events, listener registrations and clear
 * requests have no effect.
 */
package calsalio.quadbikespro.wrap;

final class NoOpEventDispatcher implements EventDispatcher2 {

    @Override
    public void onEvent(final Identifiable identifiable, final Object... object) {
    }

    @Override
    public void onListen(final EventListener4 eventListener4) {
    }

    @Override
    public void onClear() {
    }

}
