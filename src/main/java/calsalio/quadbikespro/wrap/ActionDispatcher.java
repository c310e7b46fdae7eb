/*
 * Hands the stored DeviceInfoProvider to each DeviceInfoListener it receives; any other object,
 * and null, is ignored.
 */
package calsalio.quadbikespro.wrap;

public class ActionDispatcher implements com.solsalor.shared.ObjectSink {

	private final DeviceInfoProvider listener;

	public ActionDispatcher(final DeviceInfoProvider listener) {
		this.listener = listener;
	}

	@Override
	public void accept(Object object) {
		if (object instanceof DeviceInfoListener) {
			((DeviceInfoListener) object).onResult(listener);
		}
	}
}
