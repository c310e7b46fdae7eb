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
		// Returns whatever screen the owner holds when loaded, which may be null.
		return this.owner.currentScreen;
	}
}
