/*
 * When asked for its count, this action makes sure the dialog text exists. It then posts a
 * navigation action and a true flag message to the service, and returns the dialog result id.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.MessageIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.ui.Text;
import com.solsalor.util.StringUtil;

public class DialogAction extends BaseWrapper {

	@Override
	public Version getVersion() {
		return Version.V3_0_0;
	}

	@Override
	public Integer getCount() {
		// If the dialog text is missing or empty, the default text is registered under the dialog
		// text id.
		Text text = this.session.findTextById(MessageIds.DIALOG_TEXT);
		if ((text == null) || (StringUtil.isEmpty(text.getText())))
			this.store.register(new Text(MessageIds.DIALOG_TEXT, this.session.findTextById(MessageIds.DEFAULT_TEXT).getText()));
		// Each post has its own catch, so a ServiceException from the navigation step still lets
		// the flag message be posted.
		try {
			ViewTransitionAction targetAction = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(MessageIds.DIALOG_SCREEN).getPayload().getMetadata().getData();

			this.service.post(targetAction);
		} catch (ServiceException ignore) {
		}
		try {
			this.service.post(new BooleanFlagMessage(Boolean.valueOf(true)));
		} catch (ServiceException ignore) {
		}
		return MessageIds.DIALOG_RESULT;
	}

	public Integer getCode() {
		return MessageIds.DIALOG_CODE;
	}
}
