/*
 * Tracks the device orientation from the context's current configuration, remembering the
 * orientation at the last reset and recording it in the record store.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;

import com.solsalor.shared.ui.Orientation;

public class OrientationTracker implements OrientationController {

	/**
	 * Static, so the remembered orientation is shared by all instances.
	 */
	private static Orientation lastOrientation = null;
	private final Context context;
	private final RecordStore bus;
	
	public OrientationTracker(Context context, RecordStore bus) {
		this.context = context;
		this.bus = bus;
	}
	
	public boolean isLocked() {
		// Reports locked only after a reset has happened and the current orientation differs from
		// the one recorded then.
		return lastOrientation != null && lastOrientation != getOrientation();
	}
	
	public void reset() {
		lastOrientation = getOrientation();
		bus.register(new TypedIdKey(Integer.valueOf(285147139), Integer.valueOf(getOrientation().getValue())));
	}
	
	public Orientation getOrientation() {
		return Orientation.fromValue(context.getResources().getConfiguration().orientation);
	}
}
