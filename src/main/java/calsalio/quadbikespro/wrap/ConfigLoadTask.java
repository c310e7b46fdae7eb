/*
 * Builds a view transition action from two stored flags and posts it to the service. getCount
 * reads the first flag with an off default and the second with an on default. It then picks a
 * top-bar or bottom-bar chain and returns the OK result code whatever happens.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;

public class ConfigLoadTask extends BaseWrapper {

	/**
	 * The first flag chooses the top bar over the bottom bar, and the second flag only feeds
	 * setEnabled. Apart from that, both branches walk the same chain through the two parameter
	 * keys.
	 */
	private ViewTransitionAction createTransition(boolean firstFlag, boolean secondFlag) {
		ViewTransitionAction action;
		if (firstFlag) {
			action = ServiceFactory.create().getPayments().getSession().withTopBar()
				.setEnabled(secondFlag).getChild().getRightScreen()
				.getItem2(SharedConstants.KEY_PARAM_A).getPayload().getMetadata()
				.getItem2(SharedConstants.KEY_PARAM_B).getPayload().getMetadata().getData();
		} else {
			action = ServiceFactory.create().getPayments().getSession().withBottomBar()
				.setEnabled(secondFlag).getChild().getRightScreen()
				.getItem2(SharedConstants.KEY_PARAM_A).getPayload().getMetadata()
				.getItem2(SharedConstants.KEY_PARAM_B).getPayload().getMetadata().getData();
		}
		return action;
	}

	@Override
	public Version getVersion() {
		return Version.V3_3_2;
	}

	@Override
	public Integer getCount() {
		try {
			boolean firstFlag = store.put(SharedConstants.KEY_FIRST_FLAG, FlagValue.OFF).getEnabled().booleanValue();
			boolean secondFlag = store.put(SharedConstants.KEY_SECOND_FLAG, FlagValue.ON).getEnabled().booleanValue();
			ViewTransitionAction action = createTransition(firstFlag, secondFlag);
			service.post(action);
		} catch (ServiceException ignored) {
		}
		return SharedConstants.RESULT_OK;
	}

	public Integer getGroupId() {
		return SharedConstants.GROUP_ID;
	}
}
