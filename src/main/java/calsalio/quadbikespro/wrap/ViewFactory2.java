/*
 * Contract that creates a web view controller for a given view container.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.ViewContainer;

public abstract interface ViewFactory2 {
	public abstract WebViewController create(ViewContainer viewContainer);
}
