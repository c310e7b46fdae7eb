/*
 * Resolves which text is active and registers it under the active id. It then posts a transition
 * action and a ping to the service and returns a fixed result id.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;
import com.solsalor.shared.ui.Text;
import com.solsalor.util.StringUtil;

public class ValueResolver extends BaseWrapper {

	private boolean isBlank(Text text) {
		return text == null || StringUtil.isEmpty(text.getText());
	}
	
	@Override
	public Version getVersion() {
		return Version.V3_2_0;
	}
	
	@Override
	public Integer getCount() {
		final Text vtxt = session.findTextById(Ids.ACTIVE_TEXT_ID);
		final Text qqq;
		// If the active entry, or the text it points to, is missing or empty, the default text is
		// used; the default must exist or qqq.getText() throws. Example: active "42" with
		// non-empty text 42 selects text 42.
		if (isBlank(vtxt)) {
			qqq = session.findTextById(Ids.DEFAULT_TEXT_ID);
		} else {
            // the stored text holds the id of the text to use
            final Integer i = Integer.parseInt(vtxt.getText());
			// parseInt above throws an uncaught NumberFormatException for non-numeric content.
			final Text www = session.findTextById(i);
			if (isBlank(www)) {
				qqq = session.findTextById(Ids.DEFAULT_TEXT_ID);
			} else {
				qqq = www;
			}
		}
		store.register(new Text(Ids.ACTIVE_TEXT_ID, qqq.getText()));

		// Each post has its own try, so a ServiceException from the transition does not prevent
		// the ping.
		try {
			final ViewTransitionAction transition = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(Ids.TRANSITION_SETTING_ID).getPayload().getMetadata().getData();
			service.post(transition);
		} catch (ServiceException e) {
		}
		try {
			final BooleanFlagMessage ping = new BooleanFlagMessage(Boolean.TRUE);
			service.post(ping);
		} catch (ServiceException e) {
		}
		return Ids.RESULT_ID;
	}

	public Integer getDefaultValue() {
		return Ids.DEFAULT_VALUE_ID;
	}
	
}
