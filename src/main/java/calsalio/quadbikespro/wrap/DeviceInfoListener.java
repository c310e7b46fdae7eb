/*
 * Declares one callback that receives a DeviceInfoProvider result.
 */
package calsalio.quadbikespro.wrap;

public interface DeviceInfoListener {

    void onResult(DeviceInfoProvider deviceInfo);

}
