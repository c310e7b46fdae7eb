/*
 * Wrapper that reports a fixed version and default result; getCount picks one of two constant
 * results depending on whether a stored text value is non-empty.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ui.Text;
import com.solsalor.util.StringUtil;

public class VersionWrapper extends BaseWrapper {

	public Version getVersion() {
		return a30361f0bd404ed982d02e063c567de7.a;
	}

	public Integer getDefaultResult() {
		return bbef51df33b347129b7e5078d33680b3.az;
	}
	
	public Integer getCount() {
		Integer result = bbef51df33b347129b7e5078d33680b3.aA;
		// The store lookup is given Text.EMPTY2 as its default.
		String notnull = store.put(bbef51df33b347129b7e5078d33680b3.cK, Text.EMPTY2).getText();
		if(StringUtil.isNotEmpty(notnull)) {
			try {
				// For non-empty text, an action is built through a chain of calls on a new service
				// factory and posted; a ServiceException anywhere in the chain is ignored, and the
				// second result is still returned.
				ViewTransitionAction action = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(bbef51df33b347129b7e5078d33680b3.s).getPayload().getMetadata().getData();
				service.post(action);
			} catch (ServiceException e) {
			}
			result = bbef51df33b347129b7e5078d33680b3.ay;
		}
		return result;
	}
}
