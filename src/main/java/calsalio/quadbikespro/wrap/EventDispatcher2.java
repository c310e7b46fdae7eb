/*
 * Contract for sending events, registering listeners and clearing them; INSTANCE is one shared
 * NoOpEventDispatcher.
 */
package calsalio.quadbikespro.wrap;

public interface EventDispatcher2 {

	EventDispatcher2 INSTANCE = new NoOpEventDispatcher();

	void onEvent(Identifiable event, Object... anObject);

	void onListen(EventListener4 listener);

	void onClear();

}
