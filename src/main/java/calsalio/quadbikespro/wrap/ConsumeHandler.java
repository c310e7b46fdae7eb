/*
 * Handles an InfoMessage by queueing its info on the wrapper's notification queue; queryAll casts
 * the envelope to InfoMessage, delegates to handle, and returns null.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class ConsumeHandler extends WrapperComponent {

	public List handle(InfoMessage action) {
		wrapper.getNotifications().enqueue(action.getInfo());
		return null;
	}
	
	@Override
	public List queryAll(Envelope event) {
		return handle((InfoMessage) event);
	}
}
