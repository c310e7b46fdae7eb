package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The activity and its display metrics that a screen is laid out for.
 */
public class LayoutMetrics {
    private final Activity activity;
    private final DisplayMetrics displayMetrics;

    public LayoutMetrics(Activity activity, DisplayMetrics displayMetrics) {
        this.activity = activity;
        this.displayMetrics = displayMetrics;
    }
}
