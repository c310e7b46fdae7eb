/*
 * Puts an envelope's key and payload into the response handler's purchases map. queryAll always
 * returns null, and an envelope that is not a TranscodableHolder fails the cast.
 */
package calsalio.quadbikespro.wrap;

import java.util.List;

public class DataStoreHandler extends BaseDataQuery {
	public List storeEntry(TranscodableHolder data) {
		responseHandler.getPurchases().put(data.key, data.payload);
		return null;
	}

	@Override
	public List queryAll(com.solsalor.shared.Envelope envelope) {
		return storeEntry((TranscodableHolder) envelope);
	}
}
