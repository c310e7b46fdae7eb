/*
 * Handles a BooleanFlagMessage by calling onStart on the response handler's profiles when its
 * value is true, and onStop when it is false.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class ToggleHandler extends WrapperComponent {

	public List handle(BooleanFlagMessage action) {
		if (action.value) {
			responseHandler.getProfiles().onStart();
		} else {
			responseHandler.getProfiles().onStop();
		}
		return null;
	}
	
	@Override
	public List queryAll(Envelope event) {
		return handle((BooleanFlagMessage) event);
	}
}
