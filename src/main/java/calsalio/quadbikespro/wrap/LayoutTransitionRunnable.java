/*
 * Applies a ViewTransitionAction on its owning ViewLayoutController: it may reset the social
 * component and show the action's layout, then creates a page holder for each filtered view, and
 * finally queues the action as a notification.
 */
package calsalio.quadbikespro.wrap;

import java.util.Iterator;
import java.util.Map;

class LayoutTransitionRunnable implements Runnable {
	final ViewLayoutController owner;
	final ViewTransitionAction session;

	LayoutTransitionRunnable(ViewLayoutController owner, ViewTransitionAction session) {
		this.owner = owner;
		this.session = session;
	}

	public void run() {
		Map viewIdsForTypeId = owner.filterViewIds(session);
		// The layout is shown only when reload is enabled or the controller reports that a
		// transition is needed; the view holders below are created in either case.
		if (session.isReloadEnabled() || owner.needsTransition(session)) {
			// The reset runs when no view host exists yet, or when the default transition is
			// requested and the host is visible, because && binds tighter than ||.
			if (owner.getViewHost() == null || ViewTransitionAction.DEFAULT_TRANSITION.equals(session.getTransitionType()) && owner.getViewHost().isVisible()) {
				owner.wrapper.getSocial().reset();
			}
			owner.showLayout(session.getLayoutId());
			// For a non-default transition, the host's handler is looked up in the rewards
			// registry by transition type, so the host must exist after showLayout.
			if (!ViewTransitionAction.DEFAULT_TRANSITION.equals(session.getTransitionType())) {
				owner.getViewHost().setHandler(owner.wrapper.getRewards().get(session.getTransitionType()));
			}
		}
		for (Iterator i = viewIdsForTypeId.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Integer viewId = (Integer) entry.getKey();
			Integer typeId = (Integer) entry.getValue();
			// Views listed in the animation map get false as the third createPageHolder argument
			// and then the mapped rewards callback; other views get true.
			boolean hasAnimation = session.getAnimationIds().containsKey(viewId);
			WebViewHolder designable = owner.createPageHolder(viewId, typeId, (!hasAnimation));
			if (designable != null && hasAnimation) {
				designable.setCallback(owner.wrapper.getRewards().get((Integer) session.getAnimationIds().get(viewId)));
				owner.getViewHost().removeView2(viewId);
			}
		}
		owner.wrapper.getNotifications().enqueue(session);
	}
}
