/*
 * Listener callbacks: a start signal, and events that carry an Identifiable plus any extra
 * arguments.
 */
package calsalio.quadbikespro.wrap;

public interface EventListener4 {

    void onStart();

    void onEvent(Identifiable identifiable, Object... object);

}
