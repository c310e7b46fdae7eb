/*
 * Chooses the next step from a screen name held in the store. A non-empty name opens that screen,
 * and an empty one clears a flag and requests a sync. Each outcome returns its own result code
 * from the shared constants, and getCancelResult returns another fixed code.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.View;

public class OpenViewResultAction extends BaseWrapper {

	@Override
	public com.solsalor.shared.Version getVersion() {
		return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.a;
	}

	@Override
	public Integer getCount() {
		CodedString screen = store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eX, CodedString.EMPTY);
		String screenName = screen.getText();
		// For a non-empty name, the transition action is posted before the ShowViewAction. A
		// ServiceException anywhere in the service chain returns a separate code, and in that case
		// nothing is posted.
		if (screenName.length() > 0) {
			View view = new View(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.X, screenName, 0);
			view.setEnabled(true);
	        try {
				ViewTransitionAction transit = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.X).getPayload().getMetadata().getData();
				host.getEventBus().post(transit);
				host.getEventBus().post(new ShowViewAction(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.an, view));
	        	return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.ay;
			} catch (com.solsalor.shared.ServiceException ex) {
				return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aF;
			}
		}
		store.register(new FlagValue(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gK, false));
		try {
			// A failed sync post is ignored, and the empty-name code is returned either way.
			service.post(new SyncMessage());
		} catch (com.solsalor.shared.ServiceException ex) { 
		}
		return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aH;
	}

	public Integer getCancelResult() {
		return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aI;
	}

}
