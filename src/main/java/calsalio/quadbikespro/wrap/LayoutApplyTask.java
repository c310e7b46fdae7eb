/*
 * Runnable that replaces the owner's current screen with one built from a layout. It begins or
 * commits the registry transaction depending on whether a transition is running, cleans the old
 * screen's web views, then builds a proxied view host, attaches a new root view and makes it the
 * activity's content.
 */
package calsalio.quadbikespro.wrap;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsalor.shared.ui.Layout;

import java.util.Set;

class LayoutApplyTask implements Runnable {
	
	final ScreenController owner;
	final Layout layout;

	LayoutApplyTask(ScreenController owner, Layout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	
	@Override
	public void run() {
		if (owner.transitioning) {
			owner.screenRegistry.beginTransaction();
		} else {
			owner.screenRegistry.commitTransaction();
		}
		if(owner.currentScreen != null) {
			if(!owner.currentScreen.isVisible()) {
			}
			// Cleanup must happen before currentScreen is reassigned below, since afterwards the
			// old screen is no longer reachable through the owner.
			Set<WebView> viewIds = owner.currentScreen.getViewIds();
			for (WebView id : viewIds) {
				owner.viewFactory.clean(id, owner.screenKey);
			}
			owner.viewFactory.clean(owner.currentScreen.getRootView(), owner.screenKey);
		}
		owner.currentScreen = (ViewHost) UiThreadInvocationHandler.createProxy(new ViewStackManager(layout, owner.activityProvider, owner), ViewHost.class, owner.activityProvider);
		ViewGroupHolder targetView = (ViewGroupHolder) owner.wrapperContext.getStore().createHolder(layout);
		// The root view has to be set before setContentView, which reads it back through
		// getRootView.
		owner.currentScreen.setRootView((ViewGroup) targetView.getView());
		owner.currentScreen.refresh();
		owner.activityProvider.getActivity().setContentView(owner.currentScreen.getRootView());
	}

}
