package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.ccbb69365f244b5686b9f3af2bfdd6dc;

import java.util.List;

/**
 * Handler that picks one of two calls depending on the enabled flag.
 */
public class ToggleHandler extends ccbb69365f244b5686b9f3af2bfdd6dc {

	public List handle(BooleanFlagMessage action) {
		if (action.enabled) {
			a.r().c();
		} else {
			a.r().b();
		}
		return null;
	}
	
	@Override
	public List a(Envelope event) {
		return handle((BooleanFlagMessage) event);
	}
}
