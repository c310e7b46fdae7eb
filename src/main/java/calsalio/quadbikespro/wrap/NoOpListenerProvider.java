package calsalio.quadbikespro.wrap;

/**
 * A billing event listener that drops every event.
 */
abstract class NoOpListenerProvider implements EventListener2 {

	@Override
	public void onEvent(BillingMarker event) {
	}
}
