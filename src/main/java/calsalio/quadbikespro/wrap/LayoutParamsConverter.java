/*
 * Turns shared layout parameters into Android ViewGroup.LayoutParams. Positive sizes are converted
 * from dp to pixels with the display metrics, and the parameters' type code chooses a linear,
 * relative or plain parameter class.
 */
package calsalio.quadbikespro.wrap;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solsalor.shared.ui.Layout$LayoutParameters;
import com.solsalor.shared.ui.LinearLayout$LayoutParameters;
import com.solsalor.shared.ui.RelativeLayout$LayoutParameters;

public class LayoutParamsConverter {

	private final DisplayMetrics displayMetrics;

	public LayoutParamsConverter(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	private int toPixelsIfPositive(int dipValue) {
		// Zero and negative sizes pass through unchanged, so Android's MATCH_PARENT (-1) and
		// WRAP_CONTENT (-2) keep their meaning.
		return (dipValue > 0 ? dpToPixels(dipValue) : dipValue);
	}

	private int dpToPixels(int dipValue) {
		// The float result is truncated: at density 1.5, 15 dp gives 22.5 and returns 22.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, displayMetrics);
	}

	public ViewGroup.LayoutParams createLayoutParams(Layout$LayoutParameters layoutParams) {
		final int defaultType = layoutParams.getDefaultType();

		final int width = toPixelsIfPositive(layoutParams.width);
		final int height = toPixelsIfPositive(layoutParams.height);

		final ViewGroup.LayoutParams nativeLayoutParams;
		// 1: linear layout parameters, 2: relative layout parameters
		if (defaultType == 1) {
			// The cast throws ClassCastException if a type-1 object is not linear parameters; the
			// weight is passed straight through.
			LinearLayout$LayoutParameters parameters = (LinearLayout$LayoutParameters) layoutParams;
			nativeLayoutParams = new LinearLayout.LayoutParams(width, height, parameters.weight);
		} else if (defaultType == 2) {
			final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(width, height);
			RelativeLayout$LayoutParameters parameters = (RelativeLayout$LayoutParameters) layoutParams;
			// Only a single rule verb is added, without an anchor view id.
			relativeLayoutParams.addRule(parameters.rule);
			nativeLayoutParams = relativeLayoutParams;
		} else {
			nativeLayoutParams = new ViewGroup.LayoutParams(width, height);
		}
		return nativeLayoutParams;
	}

}
