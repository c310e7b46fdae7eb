package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

/**
 * Bound to NoPayloadMessage2 (Flow.registerModules): the server's exit message ends the wrapper
 * with the EXIT event.
 */
public class ExitHandler extends WrapperComponent {

	@Override
	public List queryAll(Envelope event) {
		wrapper.getInAppBilling().logEvent(LifecycleEvent.EXIT);
		return null;
	}
}
