/*
 * A callback that, when executed, forwards its key and a set of values from a ValueProvider to an
 * EventDispatcher2.
 */
package calsalio.quadbikespro.wrap;

public class DelegatingAction implements Callback2 {

	private final EventDispatcher2 target;
	private final Identifiable key;
	private final ValueProvider factory;
	
	public DelegatingAction(EventDispatcher2 target, Identifiable key) {
		this.target = target;
		this.key = key;
		// When no provider is given, ValueProvider.DEFAULT supplies the values.
		this.factory = ValueProvider.DEFAULT;
	}
	
	public DelegatingAction(EventDispatcher2 target, Identifiable key, ValueProvider factory) {
		this.target = target;
		this.key = key;
		this.factory = factory;
	}
	
	@Override
	public void execute() {
		// Values are fetched anew on each execute call, not at construction.
		target.onEvent(key, factory.getValues());
	}
}
