/*
 * Resolves a display name for the running app by trying three sources in turn: the application's
 * label resource, then the label resource of this package's own launcher activity, then the raw
 * package name. Both label lookups swallow any exception and return null, and a null result makes
 * getAppName move on to the next source.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class AppNameResolver
{
  /**
   * Builds a MAIN/LAUNCHER intent, the query that lists launchable activities across installed
   * packages.
   */
  private static Intent launcherIntent()
  {
    Intent localIntent = new Intent();
    localIntent.setAction("android.intent.action.MAIN");
    localIntent.addCategory("android.intent.category.LAUNCHER");
    return localIntent;
  }

  public static String getAppName(Context context)
  {
    String appName = getLabelFromApplicationInfo(context);
    if (appName == null) {
      appName = getLabelFromLauncher(context);
      if (appName == null) {
        appName = context.getApplicationInfo().packageName;
      }
    }
    return appName;
  }

  private static boolean isLauncherActivity(ResolveInfo info, String packageName) {
    boolean isLauncher = false;
    // Launcher activities that belong to other packages are skipped, so only this package's own
    // entries count.
    if ((packageName.equals(info.activityInfo.packageName)))
    {

      // The filter is only filled in because the query passes GET_RESOLVED_FILTER; a null filter
      // counts as not a launcher.
      IntentFilter localIntentFilter = info.filter;
      isLauncher = localIntentFilter != null && localIntentFilter.hasAction("android.intent.action.MAIN") && localIntentFilter.hasCategory("android.intent.category.LAUNCHER");
    }

    return isLauncher;
  }

  public static String getLabelFromApplicationInfo(Context context) {
    String label = null;
    try {
      int labelRes = context.getApplicationInfo().labelRes;
      // A labelRes of 0 means there is no label resource, so label stays null and getAppName falls
      // through to the launcher lookup.
      if (labelRes > 0) {
        label = context.getString(labelRes);
      }

    }
    catch (Exception exception)
    {
    }

    return label;
  }

  public static String getLabelFromLauncher(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      String s = context.getApplicationInfo().packageName;
      // Returns the label of the first matching activity that has a label resource; any later
      // launcher activities of the same package are ignored.
      for (ResolveInfo resolveInfo:pm.queryIntentActivities(AppNameResolver.launcherIntent(), PackageManager.GET_RESOLVED_FILTER)) {
        boolean flag = isLauncherActivity(resolveInfo, s);
        if ((flag) && resolveInfo.activityInfo.labelRes > 0) {
          return context.getString(resolveInfo.activityInfo.labelRes);
        }
      }
    }
    catch (Exception exception) {
    }

    return null;
  }
}
