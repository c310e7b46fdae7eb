/*
 * Builds one WebView per view container. The base setup runs first, then the background colour and
 * settings, then an ActionWebViewClient tied to the container id and the shared services.
 */
package calsalio.quadbikespro.wrap;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.wrapper3.WrapperServices;

public class WebViewFactory2 extends BaseWebViewSetup
        implements ViewFactory2 {

    private final AppModule clientContext;

    private final WrapperServices sharedContext;

    public WebViewFactory2(AppModule clientContext, WrapperServices sharedContext) {
        this.clientContext = clientContext;
        this.sharedContext = sharedContext;
    }

    @Override
    public WebViewHolder create(ViewContainer vc) {
        // Needs an attached activity; getActivity throws IllegalStateException otherwise.
        WebView webView = new WebView(this.clientContext.getActivity());
        // Runs before the settings below, so these values win over any the base setup gave the
        // same options.
        configure(webView);

        WebSettings settings = webView.getSettings();

        SkinColors store = this.sharedContext.getPurchases();

        webView.setBackgroundColor(store.getBackgroundColor());

        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        // LOAD_NO_CACHE makes the view ignore cached copies and load content fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // getCrossPromo is passed both as an object and as its state, read once when the client is
        // created.
        webView.setWebViewClient(new ActionWebViewClient(vc.getId(),
                this.clientContext,
                this.sharedContext.getLegacyFlow(),
                this.sharedContext.getCrossPromo(),
                this.sharedContext.getUpdates(),
                this.sharedContext.getCrossPromo().getState()
                )
        );

        return new WebViewHolder(webView);
    }

}
