package calsalio.quadbikespro.wrap;

class RefreshTask implements Runnable {

	final ViewFlowController controller;

	RefreshTask(ViewFlowController controller) {
		this.controller = controller;
	}

	public void run() {
		// A pending refresh is cleared before acting, so it is handled once.
		if (controller.wrapperContext.getRefreshState().isPending()) {
			controller.wrapperContext.getRefreshState().clear();
			controller.isActive();
		}
		// Falls back to the default screen when no view is shown.
		if (controller.currentScreen.getView() == null)
			controller.host.getNavigator().showDefault();
	}

}
