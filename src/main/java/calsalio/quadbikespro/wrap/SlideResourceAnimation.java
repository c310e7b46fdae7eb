package calsalio.quadbikespro.wrap;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.solsalor.shared.SharedIds;

/**
 * The way back from SlideTransition: enter slides in from one full parent width to the right,
 * exit slides out one full width to the left.
 */
public class SlideResourceAnimation implements AnimationSpec {
    private static final int DURATION_MS = 250;
    private final TranslateAnimation enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
    private final TranslateAnimation exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);

    public SlideResourceAnimation() {
        enterAnimation.setDuration(DURATION_MS);
        enterAnimation.setFillAfter(true);
        exitAnimation.setDuration(DURATION_MS);
        exitAnimation.setFillAfter(true);
    }

    @Override
    public Integer getEnterResId() {
        return SharedIds.SLIDE_EXIT;
    }

    @Override
    public Integer getExitResId() {
        return SharedIds.SLIDE_ENTER;
    }

    @Override
    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    @Override
    public Animation getExitAnimation() {
        return exitAnimation;
    }
}
