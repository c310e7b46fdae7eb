/*
 * Receives billing marker events through a single callback method.
 */
package calsalio.quadbikespro.wrap;

public interface EventListener2 {
	void onEvent(BillingMarker event);
}
