/*
 * WebView with a thin horizontal progress bar that each constructor adds as a child view. The bar
 * is shown by showProgress, updated by setProgress and hidden by hideProgress, and drawChild keeps
 * it at the top of the visible area while it is showing. loadUrl and non-URL loadData clear the
 * web cache through a static flag before they load.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

  /**
   * Bar height in pixels, passed straight into the layout params.
   */
  private static final int progressHeight = 7;

  private ProgressBar progressBar;
  private static boolean cacheCleared;

  public ProgressWebView(Context context) {
    super(context);
    initProgressBar();
  }

  public ProgressWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initProgressBar();
  }

  public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initProgressBar();
  }

  private void initProgressBar() {
    int style = android.R.attr.progressBarStyleHorizontal;
    progressBar = new ProgressBar(getContext(), null, style);
    ViewGroup.LayoutParams layoutParams =
        new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, progressHeight);
    progressBar.setLayoutParams(layoutParams);
    // A max of 100 matches the 0 to 100 progress range that onProgressChanged reports.
    progressBar.setMax(100);
    addView(progressBar);
    // Keeps the bar drawn above the page content.
    progressBar.bringToFront();
  }

  // The cache is cleared only once for all instances.
  private synchronized void clearCacheOnce() {
    if (!cacheCleared) {
      clearCache(true);
      cacheCleared = true;
    }
  }

  public void showProgress() {
    progressBar.setProgress(0);
    progressBar.setVisibility(View.VISIBLE);
  }

  public void setProgress(int value) {
    progressBar.setProgress(value);
  }

  public void hideProgress() {
    progressBar.setProgress(progressBar.getMax());
    progressBar.setVisibility(View.GONE);
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    if (child == progressBar) {
      if (progressBar.getVisibility() == GONE) {
        // Returning false skips drawing the bar while it is gone.
        return false;
      } else {
        // Keep the bar pinned to the visible top edge while scrolling.
        progressBar.offsetLeftAndRight(getScrollX() - progressBar.getLeft());
        // Shifting by the difference moves the bar to the scroll position; for example, with
        // scrollY 300 and top 0 it moves down 300.
        progressBar.offsetTopAndBottom(getScrollY() - progressBar.getTop());
      }
    }
    return super.drawChild(canvas, child, drawingTime);
  }

  @Override
  public void loadData(String data, String mimeType, String encoding) {
    if (URLUtil.isNetworkUrl(data)) {
      // A network URL passed as data is loaded as a URL, and loadUrl then clears the cache.
      loadUrl(data);
    } else {
      clearCacheOnce();
      super.loadData(data, mimeType, encoding);
    }
  }

  @Override
  public void loadUrl(String url) {
    clearCacheOnce();
    super.loadUrl(url);
  }
}
