/*
 * Answers a query envelope, cast to UrlRequest, by starting an ACTION_VIEW intent for its URL
 * through the settings service. A null URL starts nothing, and null is returned in every case.
 */
package calsalio.quadbikespro.wrap;

import android.content.Intent;
import android.net.Uri;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class ViewUrlHandler extends WrapperComponent {
    public List openUrl(UrlRequest request) {
        if (request.getUrl() != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(request.getUrl()));
            this.wrapper.getSettings().startIntent(intent);
        }
        return null;
    }

    @Override
    public List queryAll(Envelope q) {
        return openUrl((UrlRequest) q);
    }
}
