/*
 * Sets an activity's content in two ways. applySkin shows a full-screen layout with a centered
 * spinner whose colors come from the skin. openScreen shows the view that the given ViewProvider
 * builds, passing it the default display's metrics wrapped in LayoutMetrics, along with the module
 * UI and the event dispatcher.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solsalor.shared.sunshine.ui.Skin;

public class ProgressDialogPresenter implements ActivityLauncher {

  @Override
  public void applySkin(Activity activity, Skin skin) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    ProgressBar progressBar = new ProgressBar(activity);
    int foreground = skin.getColor("colorProgressDialogForeground");
    // A skin color of 0 leaves the spinner's default tint; any other color is multiplied into its
    // indeterminate drawable.
    if (foreground != 0) {
      progressBar.getIndeterminateDrawable()
          .setColorFilter(foreground, PorterDuff.Mode.MULTIPLY);
    }
    RelativeLayout relativeLayout = new RelativeLayout(activity);
    relativeLayout.setBackgroundColor(skin
        .getColor("colorProgressDialogScreenBackground"));
    RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    // -1 is RelativeLayout.TRUE, so the spinner is centered both horizontally and vertically.
    progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    relativeLayout.addView(progressBar, progressParams);
    activity.setContentView(relativeLayout);
  }

  @Override
  public void openScreen(ViewProvider viewProvider,
      EventDispatcher2 eventDispatcher,
      com.solsalor.client.sunshine.module.ModuleUi moduleUi,
      Activity activity, Object... objects) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // The varargs objects are passed to createView unchanged.
    activity.setContentView(viewProvider.createView(activity, moduleUi,
        eventDispatcher, new LayoutMetrics(activity, displayMetrics),
        objects));
  }
}
