/*
 * Runs view transition actions for a layout host. runTransition waits off the main thread for the
 * host to become visible or absent, then posts the transition to the UI thread. The helpers find
 * views and layouts, request missing layouts asynchronously, and filter view ids. They compare ids
 * and flags only after masking out bits 8 to 15.
 */
package calsalio.quadbikespro.wrap;

import android.os.Looper;
import android.os.SystemClock;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.View;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewLayoutController extends WrapperComponent {

	private static final long POLL_TIMEOUT_MS = 3000L;
	private static final long POLL_INTERVAL_MS = 200L;

	/**
	 * Clears bits 8 to 15 and keeps the rest. For example, 0x1234 and 0x5634 both become 0x0034
	 * and compare equal.
	 */
	private int stripFlags(int i) {
		return ~0xFF00 & i;
	}

	/**
	 * Returns null when the view is not found yet. In that case an async layout load is started
	 * instead, so callers must handle a null holder.
	 */
	final WebViewHolder createPageHolder(Integer layoutId, Integer viewId, boolean reverse) {
		View view = wrapper.getUserData().findView(viewId);
		WebViewHolder pageHolder = null;
		if (view != null) {
			pageHolder = wrapper.getCrossPromo().createView(layoutId, view, reverse);
		} else {
			requestLayout(layoutId, viewId);
		}
		return pageHolder;
	}

	final ViewHost getViewHost() {
		return wrapper.getCrossPromo().getState();
	}

	/**
	 * A missing layout is an error here, unlike createPageHolder, which requests the missing
	 * piece.
	 */
	void showLayout(Integer layoutId) {
		Layout layout = wrapper.getUserData().findLayout(layoutId);
		if (layout == null) {
			throw new IllegalStateException("Layout is NULL for layout Id: " + layoutId);
		} else {
			wrapper.getCrossPromo().setLayout(layout);
		}
	}

	private boolean hasChanged(Integer viewId, Integer newFlags) {
		ViewHost viewHost = getViewHost();
		boolean changed = false;
		// With no host, every view counts as changed. Otherwise the masked new flags are compared
		// with the masked flags of that view's container.
		if (viewHost == null || stripFlags(newFlags.intValue()) != stripFlags(viewHost.getContainerInfo(viewId).getFlags().intValue())) {
			changed = true;
		}
		return changed;
	}

	private void requestLayout(Integer layoutId, Integer viewId) {
		// The request carries the fallback code and stored name, plus the current orientation. Any
		// load failure goes to ErrorCallback.
		int code = responseHandler.getLayoutFactory().put(SharedConstants.KEY_CODE_FALLBACK, TypedId.NONE).getValue();
		String name = responseHandler.getLayoutFactory().put(SharedConstants.KEY_NAME, CodedString.EMPTY).getText();
		LayoutSpec spec = new LayoutSpec(viewId, layoutId, wrapper.getSocial().getOrientation(), Integer.valueOf(code), name);
		responseHandler.getCache().loadAsync(spec, new ErrorCallback(this));
	}

	private boolean waitForViewHost() {
		boolean satisfied = true;
		// On the main thread there is no wait and the result is true, since sleeping there would
		// block the UI.
		if (!isMainThread()) {
			// Polls every 200 ms for up to 3000 ms, about 15 checks. It returns true once the host
			// is gone or visible, and false at the deadline. Interrupts are ignored, so the loop
			// runs until then.
			long deadline = SystemClock.uptimeMillis() + POLL_TIMEOUT_MS;
			while (SystemClock.uptimeMillis() < deadline) {
				ViewHost viewHost = getViewHost();
				if (viewHost == null || viewHost.isVisible()) {
					return satisfied;
				}
				try {
					Thread.sleep(POLL_INTERVAL_MS);
				} catch (InterruptedException ignored) {
				}
			}
			satisfied = false;
		}
		return satisfied;
	}

	private boolean isMainThread() {
		boolean main = false;
		Looper myLooper = Looper.myLooper();
		Looper mainLooper = Looper.getMainLooper();
		if (myLooper == mainLooper) {
			main = true;
		}
		return main;
	}

	final boolean needsTransition(ViewTransitionAction action) {
		boolean needs = false;
		// A transition is needed when there is no host or the masked layout ids differ.
		if (getViewHost() == null || stripFlags(action.getLayoutId().intValue()) != stripFlags(getViewHost().getLayout().getId().intValue())) {
			needs = true;
		}
		return needs;
	}

	public List runTransition(ViewTransitionAction action) {
		// The transition is posted even when the view host did not settle in time
		if (!waitForViewHost()) {
		}
		// The action runs on the UI thread and is posted even when waitForViewHost returned false.
		responseHandler.getActivity().runOnUiThread(new LayoutTransitionRunnable(this, action));
		return null;
	}

	final Map filterViewIds(ViewTransitionAction action) {
		Map filtered;
		// With reload enabled, the action's own map is returned unfiltered as the same instance.
		// Otherwise a new map keeps only entries whose masked flags differ from the current host.
		if (action.isReloadEnabled()) {
			filtered = action.getViewIds();
		} else {
			filtered = new HashMap();
			Map viewIds = action.getViewIds();
			Iterator<Map.Entry> iter = viewIds.entrySet().iterator();

			Map.Entry entry;
			while (iter.hasNext()) {
				entry = iter.next();
				Integer viewId = (Integer) entry.getKey();
				Integer flags = (Integer) entry.getValue();
				if (action.isReloadEnabled() || hasChanged(viewId, flags)) {
					filtered.put(viewId, flags);
				}
			}
		}
		return filtered;
	}

	@Override
	public List queryAll(Envelope envelope) {
		return runTransition((ViewTransitionAction) envelope);
	}
}
