package calsalio.quadbikespro.wrap;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsalor.shared.IntEq;
import com.solsalor.shared.ServiceException;

/**
 * Base WebViewClient that forwards "ogp://" links as events.
 */
public abstract class OgpUrlWebViewClient extends WebViewClient {

    protected AppModule host;
    protected BoardViewHost eventSink;
    protected RateLimiter settings;

    protected OgpUrlWebViewClient(AppModule host, BoardViewHost eventSink, RateLimiter settings) {
        this.host = host;
        this.eventSink = eventSink;
        this.settings = settings;
    }

    private void sendBridgeEvent(String event) throws ServiceException {
        // When tryAcquire refuses, no event is posted, yet the caller still reports the URL as
        // handled.
        if (settings.tryAcquire()) {
            final StringPayload bridgeMessage = new StringPayload(event);
            host.getEventBus().post(bridgeMessage);
        }
    }

    protected void onBridgeError(Exception exception) {
    };

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        eventSink.setItemSelected(IntEq.VIEW_FACTORY, false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith("ogp://")) {
                sendBridgeEvent(url.substring(6));

                return true;
            }
            return false;
        } catch (ServiceException exception) {
            onBridgeError(exception);
        }
        return false;
    }
}
