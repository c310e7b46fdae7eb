/*
 * Passes page load progress from the web client to the view's progress bar when the view is a
 * ProgressWebView.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    if (view instanceof ProgressWebView) {
      ((ProgressWebView) view).setProgress(newProgress);
    }
  }
}
