/*
 * Access policy built on the app's own manifest activities and two fixed, unmodifiable name lists
 * shared by all instances. isReady asks the PackageManager for the app's activities and counts
 * those that neither contain the marker substring checked in isThirdPartyActivity nor start with a
 * listed package prefix. isBlocked does the prefix test, and isAllowed tests exact membership in
 * the single-name list.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PackageActivityFilter implements AccessPolicy {

    private static Set excludedActivities;
    private static Set excludedPackagePrefixes;

    static {
        Set<String> excludedActivities = new HashSet<String>();
        excludedActivities.add("com.playw.menus.GamePause_240");
        PackageActivityFilter.excludedActivities = Collections.unmodifiableSet(excludedActivities);

        Set<String> excludedPackagePrefixes = new HashSet<String>();
        excludedPackagePrefixes.add("com.vungle.sdk");
        excludedPackagePrefixes.add("com.flurry.android");
        PackageActivityFilter.excludedPackagePrefixes = Collections.unmodifiableSet(excludedPackagePrefixes);
    }

    private final AppModule context;

    public PackageActivityFilter(AppModule context) {
        this.context = context;
    }

    /**
     * True when the name lacks the marker substring and starts with no listed prefix; isReady
     * counts these.
     */
    private boolean isThirdPartyActivity(String activityName) {
        return !activityName.contains(".FlexionActivity") && !isBlocked(activityName);
    }

    @Override
    public boolean isReady() {
        Context ctx = context.getContext();
        PackageManager pm = ctx.getPackageManager();

        // Without a package manager the activity list can't be read, so the check reports true.
        if (pm == null) {
            return true;
        }

        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // Set on the first qualifying activity; a second one returns true. Example: with
            // activities A (qualifying), B (under a listed prefix) and C (qualifying), true is
            // returned at C; if only A qualifies, the loop ends and false is returned.
            boolean extraCheck = false;

            for (ActivityInfo activityInfo : info.activities) {
                if (isThirdPartyActivity(activityInfo.name)) {
                    if (extraCheck) {
                        return true;
                    } else {
                        extraCheck = true;
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // An unknown package name is treated like a missing package manager and gives true.
            return true;
        }
        return false;
    }

    @Override
    public boolean isAllowed(String activityName) {
        // Exact, case-sensitive match against the one-name set; any other name, including a near
        // match, gives false.
        return excludedActivities.contains(activityName);
    }

    @Override
    public boolean isBlocked(String activityName) {
        for (String excludePrefix : (Set<String>) excludedPackagePrefixes) {
            if (activityName.startsWith(excludePrefix)) {
                return true;
            }
        }
        return false;
    }
}
