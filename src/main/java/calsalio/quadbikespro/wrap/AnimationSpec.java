/*
 * Supplies enter and exit animations, both as resource ids and objects.
 */
package calsalio.quadbikespro.wrap;

import android.view.animation.Animation;

public interface AnimationSpec {

    Integer getEnterResId();
    Integer getExitResId();

    Animation getEnterAnimation();
    Animation getExitAnimation();

}
