/*
 * Slide transition whose two 250 ms translate animations are built once in the constructor. The
 * getters return those same two instances on every call. Resource ids come from Constants.
 */
package calsalio.quadbikespro.wrap;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.solsalor.shared.Constants;

public class SlideAnimationSpec implements AnimationSpec {
	
	private static final int DURATION_MS = 250;
	
	private final TranslateAnimation slideInAnimation;
	private final TranslateAnimation slideOutAnimation;
	
	public SlideAnimationSpec() {
		super();
		// Type 2 is Animation.RELATIVE_TO_PARENT, so the view enters from one parent width to the
		// right (x goes from 1 to 0) and y stays fixed.
		slideInAnimation = new TranslateAnimation(2, 1f, 2, 0f, 2, 0f, 2, 0f);
		slideInAnimation.setDuration(DURATION_MS);
		// fillAfter together with fillEnabled keeps the view at its end position after the
		// animation finishes.
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setFillEnabled(true);
		// The exit animation moves x from 0 to -1, carrying the view one parent width off to the
		// left.
		slideOutAnimation = new TranslateAnimation(2, 0f, 2, -1f, 2, 0f, 2, 0f);
		slideOutAnimation.setDuration(DURATION_MS);
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setFillEnabled(true);
	}
	
	@Override
	public Integer getEnterResId() {
		return Constants.ENTER_RES_ID;
	}
	
	@Override
	public Integer getExitResId() {
		return Constants.EXIT_RES_ID;
	}
	
	@Override
	public Animation getEnterAnimation() {
		// The same instance is handed to every caller, so any views using it share its timing and
		// state.
		return slideInAnimation;
	}
	
	@Override
	public Animation getExitAnimation() {
		return slideOutAnimation;
	}
	
}
