/*
 * Provides a 250 ms vertical slide pair: enter drops the view in from one parent height above, and
 * exit moves it down one parent height. Both keep their end position after finishing.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedConstants;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimator implements AnimationSpec {

	private static final int DURATION_MS = 250;
	/**
	 * Type 2 is Animation.RELATIVE_TO_PARENT, so the Y values -1.0 to 0.0 are fractions of the
	 * parent's height.
	 */
	private final TranslateAnimation inAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, -1.0F, 2, 0.0F);
	private final TranslateAnimation outAnimation;

	{
		inAnimation.setDuration(DURATION_MS);
		inAnimation.setFillAfter(true);
		// fillAfter only takes effect with fill enabled, so both are set to hold the final frame.
		inAnimation.setFillEnabled(true);
		outAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 0.0F, 2, 1.0F);
		outAnimation.setDuration(DURATION_MS);
		outAnimation.setFillAfter(true);
		outAnimation.setFillEnabled(true);
	}

	@Override
	public Integer getEnterResId() {
		return SharedConstants.SLIDE_ENTER_RES_ID;
	}

	@Override
	public Integer getExitResId() {
		// No exit resource id is given; the exit side is only the outAnimation object.
		return null;
	}

	@Override
	public Animation getEnterAnimation() {
		return inAnimation;
	}

	@Override
	public Animation getExitAnimation() {
		return outAnimation;
	}
}
