/*
 * On an EmptyMessage, asks the Google Play service to reconnect if needed and, when that call
 * returns false, marks a fixed item as selected in the cross-promo component.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class PurchaseCheckHandler extends WrapperComponent {

	public List handle(EmptyMessage action) {
		if(!wrapper.getGooglePlay().getService().reconnectIfNeeded()) {
			wrapper.getCrossPromo().setItemSelected(bbef51df33b347129b7e5078d33680b3.t, true);
		}
		return null;
	}
	
	@Override
	public List queryAll(Envelope event) {
		return handle((EmptyMessage) event);
	}
}
