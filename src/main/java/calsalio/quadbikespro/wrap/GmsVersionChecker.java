package calsalio.quadbikespro.wrap;

import android.content.Context;

/**
 * The Google Play services check of the client context, kept with the context it runs in.
 */
public class GmsVersionChecker {
    private final Context context;

    public GmsVersionChecker(Context context) {
        this.context = context;
    }
}
