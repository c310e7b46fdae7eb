/*
 * Describes a horizontal slide: the entering view moves in from one parent width to the left, and
 * the exiting view moves out one parent width to the right, both over 250 ms. Fill-after keeps
 * each view at its end position once the animation finishes. getEnterResId and getExitResId return
 * shared ids for the same pair.
 */
package calsalio.quadbikespro.wrap;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.solsalor.shared.SharedIds;

public class SlideTransition implements AnimationSpec {

    private static final int DURATION_MS = 250;

    /**
     * Values are fractions of the parent size: x goes from -1 to 0 and y stays at 0.
     */
    private final TranslateAnimation enterAnimation
            = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0f);

    private final TranslateAnimation exitAnimation;

    public SlideTransition() {
        enterAnimation.setDuration(DURATION_MS);
        enterAnimation.setFillAfter(true);
        enterAnimation.setFillEnabled(true);

        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0f);
        exitAnimation.setDuration(DURATION_MS);
        exitAnimation.setFillAfter(true);
        exitAnimation.setFillEnabled(true);
    }

    @Override
    public Integer getEnterResId() {
        return SharedIds.SLIDE_ENTER;
    }

    @Override
    public Integer getExitResId() {
        return SharedIds.SLIDE_EXIT;
    }

    /**
     * The same animation objects are returned on every call.
     */
    @Override
    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    @Override
    public Animation getExitAnimation() {
        return exitAnimation;
    }
}
