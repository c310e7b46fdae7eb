package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.ccbb69365f244b5686b9f3af2bfdd6dc;

import java.util.List;

/**
 * Handler that passes the message info on. It always returns null.
 */
public class ConsumeHandler extends ccbb69365f244b5686b9f3af2bfdd6dc {

	public List handle(InfoMessage action) {
		b.k().a(action.getInfo());
		return null;
	}
	
	@Override
	public List a(Envelope event) {
		return handle((InfoMessage) event);
	}
}
