/*
 * When run, this task resets the social component if it is locked and calls isActive on the
 * controller. It then asks the flow to navigate by state if the current screen has no root view.
 */
package calsalio.quadbikespro.wrap;

class RefreshTask implements Runnable {

	final ScreenController controller;

	RefreshTask(ScreenController controller) {
		this.controller = controller;
	}

	public void run() {
		if (controller.wrapperContext.getSocial().isLocked()) {
			controller.wrapperContext.getSocial().reset();
			controller.isActive();
		}
		if (controller.currentScreen.getRootView() == null)
			controller.wrapperContext.getFlow().navigateByState();
	}

}
