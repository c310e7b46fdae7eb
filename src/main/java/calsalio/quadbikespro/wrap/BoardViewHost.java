/*
 * Contract for a host that creates view holders from templates, applies a layout, tracks selected
 * items, and refreshes, clears or dismisses its views.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.View;

public interface BoardViewHost {
	WebViewHolder createView(Integer viewId, View template, boolean visible);
	void setListener(PurchaseState listener);
	ViewHost getState();
	void clear();
	void setLayout(Layout layout);
	void refresh();
	void setItemSelected(Integer itemId, boolean selected);
	boolean isActive();
	void dismiss();
}
