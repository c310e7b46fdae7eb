package calsalio.quadbikespro.wrap;

/**
 * Details of this device, as DeviceInfo reads them.
 */
public interface DeviceInfoProvider {
    String getDevice();

    String getModel();

    String getProduct();

    String getBrand();

    String getOsVersion();

    int getSdkVersion();

    String getLanguage();

    String getSerial();

    NetworkType getNetworkType();

    String getDeviceId();
}
