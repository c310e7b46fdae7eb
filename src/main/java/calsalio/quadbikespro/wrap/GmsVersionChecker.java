package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The Google Play services check of the client context, kept with the context it runs in.
 */
public class GmsVersionChecker {
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private final Context context;

    public GmsVersionChecker(Context context) {
        this.context = context;
    }

    /**
     * The installed Google Play services version; throws when Play services are not installed.
     */
    public int getVersionCode() throws StorageException {
        try {
            return context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new StorageException();
        }
    }
}
