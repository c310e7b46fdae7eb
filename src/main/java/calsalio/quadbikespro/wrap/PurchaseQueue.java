/*
 * Contract for a queue of purchase states. It can be checked at its head, tail and next position,
 * fed with transition actions, paused, resumed and cleared, and it also handles saved state.
 */
package calsalio.quadbikespro.wrap;

public abstract interface PurchaseQueue extends SavedStateHandler {

    public abstract boolean isEmpty();

    public abstract PurchaseState peekHead();

    public abstract PurchaseState peekTail();

    public abstract PurchaseState peekNext();

    public abstract void enqueue(ViewTransitionAction callBack);

    public abstract void resume();

    public abstract void pause();

    public abstract void clear();

    public abstract boolean contains(PurchaseState args);

}
