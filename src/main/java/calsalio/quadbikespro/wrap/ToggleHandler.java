package calsalio.quadbikespro.wrap;

import com.solsalor.shared.d44ad467744c49e9a899054d65de3f09;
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
	public List a(d44ad467744c49e9a899054d65de3f09 event) {
		return handle((BooleanFlagMessage) event);
	}
}
