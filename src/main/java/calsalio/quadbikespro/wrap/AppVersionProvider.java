package calsalio.quadbikespro.wrap;

import android.content.Context;

/**
 * The application version source of the client context, kept with the context it reads from.
 */
public class AppVersionProvider {
    private final Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }
}
