/*
 * Turns a product message into a purchase request through the Google Play service. A version
 * string is assembled from the stored name, code, minor version and the current time.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.SharedConstants;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class ProductPurchaseRecorder extends WrapperComponent {

	public List recordProduct(ProductMessage message) {
		RecordStore store = this.responseHandler.getLayoutFactory();
		String str = store.put(SharedConstants.KEY_NAME, CodedString.EMPTY).getText();
		Integer major = store.put(SharedConstants.KEY_CODE, TypedId.NONE).getValue();
		Integer minor = store.put(SharedConstants.KEY_MINOR_VERSION, TypedId.NONE).getValue();
		long timestamp = System.currentTimeMillis();
		// The timestamp is taken per call, so two purchases of the same product get different
		// version strings.
		VersionString versionStr = new VersionString(str, major.intValue(), minor.intValue(), timestamp);
		// Arguments go in this order: product id, formatted version string, product name.
		wrapper.getGooglePlay().getService().purchaseItem(message.productId, versionStr.format(), message.productName);
		return null;
	}

	@Override
	public List queryAll(Envelope envelope) {
		return recordProduct((ProductMessage) envelope);
	}
}
