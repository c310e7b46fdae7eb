package calsalio.quadbikespro.wrap;

import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.solsalor.shared.ServiceException;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;

public class ActionWebViewClient extends OgpUrlWebViewClient {
    private final LegacyWrapperFlowManager flowManager;
    final ViewCallback listener;
    final Integer pageId;

    public ActionWebViewClient(Integer pageId, AppModule activityProvider, LegacyWrapperFlowManager manager, BoardViewHost invalidator, RateLimiter limiter, ViewCallback listener) {
        super(activityProvider, invalidator, limiter);
        this.pageId = pageId;
        flowManager = manager;
        this.listener = listener;
    }

    private void sendBridgeEvent(String url) {
        // When tryAcquire fails, the action URL is dropped with no error and no retry.
        if (this.settings.tryAcquire()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new UrlLoadTask(this, url)).start();
            } else {
                invokeAction(url);
            }
        }
    }

    final void invokeAction(String url) {
        try {
            // strip the "action://" prefix
            this.flowManager.processActionUrl(url.substring(9));
        } catch (ServiceException e) {
            onBridgeError(e);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.host.getActivity().runOnUiThread(new WebViewCallback(this, view));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("action://")) {
            sendBridgeEvent(url);
        } else if (!super.shouldOverrideUrlLoading(view, url)) {
            view.stopLoading();
            ViewUrlMessage query = new ViewUrlMessage();
            query.viewContainerId = this.pageId;
            query.url = url;
            try {
                // A ServiceException on dispatch is ignored, so the URL is then dropped with no
                // notice.
                this.host.getEventBus().post(query);
            } catch (ServiceException e) {
            }
        }
        return true;
    }
}
