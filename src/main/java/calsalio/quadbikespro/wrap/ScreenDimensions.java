/*
 * Computes dialog width, height and padding in pixels from the display size, using the orientation
 * read once at construction and an expanded flag that can only be switched on. Heights and
 * paddings are fractions of heightPixels, and the percent helpers scale a computed size by a
 * percentage.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Provides sizes derived from the display metrics and the screen orientation.
 */
public class ScreenDimensions implements DialogDimensions {

    public static final float SIDE_PADDING = 20.0f;
    private static final double WIDE_WIDTH_RATIO = 0.82;
    private static final double LANDSCAPE_WIDTH_RATIO = 0.48;
    public static final float HEADER_HEIGHT = 60.0f;
    private static final double HEIGHT_RATIO = 0.4;

    private static final int PERCENT_SCALE = 100;
    private static final int SMALL_HEIGHT_THRESHOLD = 600;
    private static final double SMALL_SCREEN_FACTOR = 1.3;

    private static final double FULL_HEIGHT_RATIO = 0.8;
    private static final double HALF_HEIGHT_RATIO = 0.85;
    private static final double PORTRAIT_HEIGHT_RATIO = 0.75;
    private final DisplayMetrics displayMetrics;
    private final int orientation;
    private boolean expanded;
    /**
     * Constructor
     *
     * @param activity The activity of the game
     * @param displayMetrics The metrics of the display
     */
    public ScreenDimensions(Activity activity, DisplayMetrics displayMetrics) {

        this.displayMetrics = displayMetrics;
        this.orientation = activity.getResources().getConfiguration().orientation;
    }

    /**
     * Truncates toward zero, so scale(768, 20) gives 153.
     */
    private int scale(int size, float percentage) {
        return (int) (size * percentage / PERCENT_SCALE);
    }

    private int getAdjustedHeight() {
        int h = getBaseHeight();
        // Screens under 600 pixels tall get 30 percent more: heightPixels 500 gives a base of 200,
        // raised to 260.
        return displayMetrics.heightPixels < SMALL_HEIGHT_THRESHOLD
                ? (int) (h * SMALL_SCREEN_FACTOR) : h;
    }

    private int getBaseHeight() {
        return (int) (displayMetrics.heightPixels * HEIGHT_RATIO);
    }

    public int getWidth() {
        if (isPortrait()) {
            return (int) (displayMetrics.widthPixels * WIDE_WIDTH_RATIO);
        }
        int byScreen = (int) (displayMetrics.widthPixels * LANDSCAPE_WIDTH_RATIO);
        int byHeight = (int) (displayMetrics.heightPixels * PORTRAIT_HEIGHT_RATIO);
        // Landscape takes the larger of the two: on 1920x1080, 921 from the width against 810 from
        // the height gives 921, while a portrait screen 1080 wide gives 885.
        return Math.max(byScreen, byHeight);
    }

    public int getWidthPercent(float percent) {
        return scale(getWidth(), percent);
    }

    public int getHeight() {
        if (isPortrait()) {
            // On a portrait screen 1920 tall this is 768 when collapsed and 1536 once expand has
            // been called.
            return expanded
                    ? (int) (displayMetrics.heightPixels * FULL_HEIGHT_RATIO)
                    : getAdjustedHeight();
        }
        return (int) (displayMetrics.heightPixels
                * (expanded ? HALF_HEIGHT_RATIO : PORTRAIT_HEIGHT_RATIO));
    }

    public int getHeightPercent(float percent) {
        return scale(getHeight(), percent);
    }
    public static final float FOOTER_PADDING = 20.0f;


    /**
     * Padding is 20 percent of the collapsed height and ignores expanded, so expanding adds only
     * to the content height.
     */
    public int getHeaderPadding() {
        return isPortrait()
                ? scale(getAdjustedHeight(), SIDE_PADDING)
                : scale((int) (displayMetrics.heightPixels * PORTRAIT_HEIGHT_RATIO), SIDE_PADDING);
    }

    /**
     * Example, portrait 1920 tall and expanded: 1536 - 153 - 153 = 1230.
     */
    public int getContentHeight() {
        return getHeight() - getHeaderPadding() - getFooterPadding();
    }

    public int getFooterPadding() {
        return isPortrait()
                ? scale(getAdjustedHeight(), SIDE_PADDING)
                : scale((int) (displayMetrics.heightPixels * PORTRAIT_HEIGHT_RATIO), SIDE_PADDING);
    }

    public static final float ICON_SIZE = 12.0f;


    public static final float TEXT_SIZE = 15.0f;

    public static final float ITEM_SPACING = 18.0f;

    public boolean isPortrait() {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Nothing here resets the flag, so once expanded, all later heights use the larger ratios.
     */
    public void expand() {
        expanded = true;
    }
}
