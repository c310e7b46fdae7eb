/*
 * Gives a view focus when it is pressed or released.
 */
package calsalio.quadbikespro.wrap;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that requests focus for the touched view.
 */
class FocusOnTouchListener implements View.OnTouchListener {
	final BaseWebViewSetup host;

	FocusOnTouchListener(final BaseWebViewSetup host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch as
		// usual.
		return false;
	}
}
