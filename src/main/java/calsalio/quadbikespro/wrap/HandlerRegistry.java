/*
 * Maps animation type ids to one shared instance of each animation implementation, all created
 * once in the constructor.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {

	private final Map animations = new HashMap();
	
	public HandlerRegistry () {
		animations.put(Ids.FADE_ANIMATION, new FadeAnimations());
		animations.put(Ids.SLIDE_ANIMATION, new SlideAnimator());
		animations.put(Ids.SLIDE_TRANSITION, new SlideTransition());
		animations.put(Ids.SLIDE_RESOURCE_ANIMATION, new SlideResourceAnimation());
	}

	public AnimationSpec get (Integer animationType) {
		// An id with no registered animation gives null.
		return (AnimationSpec) animations.get(animationType);
	}

}
