/*
 * Handles an incoming event by casting it to NoopPayload and asking the wrapper's cross-promo
 * component to refresh, returning null afterwards.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class RefreshHandler extends WrapperComponent {

	public List refresh(NoopPayload payload) {
		wrapper.getCrossPromo().refresh();
		return null;
	}

	@Override
	public List queryAll(Envelope event) {
		return refresh((NoopPayload) event);
	}

}
