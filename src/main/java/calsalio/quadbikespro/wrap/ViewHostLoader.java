package calsalio.quadbikespro.wrap;

import android.app.Activity;

class ViewHostLoader extends MainThreadLoader {
	final ScreenController owner;

	ViewHostLoader(ScreenController owner, Activity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public Object load() {
		return this.loadValue();
	}

	public ViewHost loadValue() {
		// Returns whatever screen the owner holds when loaded, which may be null; a screen whose
		// window is gone (an ended launcher's) is none.
		ViewHost screen = this.owner.currentScreen;
		android.view.View root = screen == null ? null : screen.getRootView();
		return root != null && root.getParent() != null && !root.isAttachedToWindow() ? null : screen;
	}
}
