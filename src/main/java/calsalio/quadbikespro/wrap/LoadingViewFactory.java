package calsalio.quadbikespro.wrap;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds a centered spinner with a bold message, caching the container between calls.
 */
public final class LoadingViewFactory {
  private final AppModule appModule;
  private final SkinColors colors;
  private LinearLayout spinnerLayout;
  private TextView messageView;
  private RelativeLayout container;

  public LoadingViewFactory(AppModule appModule, SkinColors colors, FillStyle align) {
    this.appModule = appModule;
    this.colors = colors;
  }

  public View createView(boolean isPopup) {
    // Popups always get new views; otherwise the cached container is reused with only its text and
    // colors updated.
    if (container == null || isPopup) {
      spinnerLayout = new LinearLayout(appModule.getContext());
      final RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      spinnerLayout.setLayoutParams(spinnerParams);
      spinnerLayout.setOrientation(LinearLayout.VERTICAL);
      spinnerLayout.setGravity(Gravity.CENTER);

      final DisplayMetrics metrics = new DisplayMetrics();
      appModule.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

      final ProgressBar bar = new ProgressBar(appModule.getContext());
      bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      spinnerLayout.addView(bar);

      messageView = new TextView(appModule.getContext());
      messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      messageView.setGravity(Gravity.CENTER);
      messageView.setTypeface(Typeface.DEFAULT_BOLD);
      final float textSize = messageView.getTextSize();
      // The size is in pixels, so the message is 7 px larger than the default, for example 14
      // becomes 21.
      messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 7);
      spinnerLayout.addView(messageView);

      container = new RelativeLayout(appModule.getContext());
      container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
      container.addView(spinnerLayout);
    }
    final String title = colors.getTitle();
    messageView.setText(title);
    messageView.setTextColor(colors.getHighlightColor());
    final int color = colors.getForegroundColor();
    spinnerLayout.setBackgroundColor(color);
    container.setBackgroundColor(color);
    return container;
  }
}
