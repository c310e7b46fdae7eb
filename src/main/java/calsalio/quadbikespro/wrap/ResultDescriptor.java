package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Version;

/**
 * The step that Flow runs once the language is settled (a language link, or a start with one
 * language) and when no choices are stored: it shows the wrapper's primary page, as
 * Flow.buildChoiceList does when no language is known, and ends the sequence there, since the
 * page's links go on from it.
 */
public class ResultDescriptor extends BaseWrapper {

	@Override
	public Version getVersion() {
		return Version.V3_0_0;
	}

	ViewTransitionAction primaryPage() {
		return ServiceFactory.create().getPayments().getSession().withNoBars().build().getChild().getLeftScreen()
				.getItem2(Constants.VIEW_ID_PRIMARY).getPayload().getMetadata().getData();
	}

	@Override
	public Integer getCount() {
		try {
			service.post(primaryPage());
		} catch (ServiceException e) {
		}
		return Constants.SEQUENCE_END;
	}
}
