/*
 * Supplies one-second alpha animations: a fade from transparent to opaque for entering and its
 * reverse for exiting. Both are built once per instance, and the same objects are returned on
 * every call, together with an enter resource id and a null exit id.
 */
package calsalio.quadbikespro.wrap;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeAnimations implements AnimationSpec {
   private static final int DURATION_MS = 1000;
   private final AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
   private final AlphaAnimation fadeOut;

   public FadeAnimations() {
      this.fadeIn.setDuration(1000L);
      this.fadeOut = new AlphaAnimation(1.0F, 0.0F);
      this.fadeOut.setDuration(1000L);
   }

   @Override
   public Integer getEnterResId() {
      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.ae;
   }

   @Override
   public Integer getExitResId() {
      return null;
   }

   @Override
   public Animation getEnterAnimation() {
      return this.fadeIn;
   }

   @Override
   public Animation getExitAnimation() {
      return this.fadeOut;
   }
}
