/*
 * Supplies device properties for DeviceInfoProvider. Build fields are read once in the constructor
 * and never change afterward. Language and network type are read from the Context on every call,
 * so they follow configuration and connectivity changes.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsalor.util.StringUtil;

public final class DeviceInfo implements DeviceInfoProvider {
  private final String device;
  private final String model;
  private final String product;
  private final String brand;
  private final String osVersion;
  private final int sdkVersion;
  private final String serial;
  private final String suppliedId;
  private final Context context;

  public DeviceInfo(Context context, String deviceId) {
    this.context = context;
    device = android.os.Build.DEVICE;
    model = android.os.Build.MODEL;
    product = android.os.Build.PRODUCT;
    brand = android.os.Build.BRAND;
    // Joins the os.version system property with the Android release string, which goes in
    // parentheses after it.
    osVersion = (System.getProperty("os.version") + " (" + android.os.Build.VERSION.RELEASE + ")");
    // Build.VERSION.SDK is a string, and parseInt throws NumberFormatException if it is not
    // numeric.
    sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
    serial = android.os.Build.SERIAL;
    // A blank supplied id falls back to the hardware serial, in which case getDeviceId and
    // getSerial return the same value.
    suppliedId = StringUtil.isBlank(deviceId) ? android.os.Build.SERIAL : deviceId;
  }

  @Override
  public String getDevice() {
    return device;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public String getProduct() {
    return product;
  }

  @Override
  public String getBrand() {
    return brand;
  }

  @Override
  public String getOsVersion() {
    return osVersion;
  }

  @Override
  public int getSdkVersion() {
    return sdkVersion;
  }

  @Override
  public String getLanguage() {
    return context.getResources().getConfiguration().locale.getLanguage();
  }

  @Override
  public String getSerial() {
    return serial;
  }

  @Override
  public NetworkType getNetworkType() {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo allNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // Wi-Fi takes precedence: a connected Wi-Fi network gives WIFI even if mobile data is also
    // connected. Otherwise a connected mobile network gives MOBILE. Any other state, or no such
    // network, leaves OTHER.
    NetworkType type = NetworkType.OTHER;
    if (allNetworkInfo != null && allNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
      type = NetworkType.WIFI;
    }
    else {
      NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
        type = NetworkType.MOBILE;
      }
    }
    return type;
  }

  @Override
  public synchronized String getDeviceId() {
    return suppliedId;
  }
}
