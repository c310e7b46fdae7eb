/*
 * Sink that stamps each SessionAware object it accepts with the device's current network type; any
 * other object is ignored.
 */
package calsalio.quadbikespro.wrap;

public class PurchaseResultForwarder implements com.solsalor.shared.ObjectSink {

	private final DeviceInfoProvider deviceInfoProvider;

	public PurchaseResultForwarder(DeviceInfoProvider deviceInfoProvider) {
		this.deviceInfoProvider = deviceInfoProvider;
	}

	@Override
	public void accept(Object object) {
		if (object instanceof SessionAware) {
			((SessionAware) object).setSession(this.deviceInfoProvider.getNetworkType());
		}
	}

}
