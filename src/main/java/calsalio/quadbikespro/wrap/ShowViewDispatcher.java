package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class ShowViewDispatcher extends WrapperComponent {
    public List dispatch(ShowViewAction action) {
        // The view is shown in its container on the current screen and no follow-up envelopes are
        // returned.
        wrapper.getCrossPromo().createView(action.messageId, action.view, false);
        return null;
    }

	@Override
	public List queryAll(Envelope envelope) {
		// The envelope is assumed to be a ShowViewAction; anything else fails the cast.
		return dispatch((ShowViewAction) envelope);
	}
}
