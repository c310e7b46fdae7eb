package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ServiceException;

/**
 * The step that Flow runs to refresh the wrapper's view (a purchased user with the wrapper shown,
 * or stored choices with none taken yet): the primary page is shown again with all its views
 * reloaded, and the sequence ends there.
 */
public class ViewRefresher extends ResultDescriptor {

	@Override
	public Integer getCount() {
		ViewTransitionAction page = primaryPage();
		page.setReloadEnabled(true);
		try {
			service.post(page);
		} catch (ServiceException e) {
		}
		return Constants.SEQUENCE_END;
	}
}
