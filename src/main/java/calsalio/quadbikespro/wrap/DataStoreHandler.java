package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Writes the holder's payload under its key and always returns null.
 */
public class DataStoreHandler extends BaseQueryHandler {
	public List storeEntry(TranscodableHolder data) {
		responseHandler.q().a(data.key, data.payload);
		return null;
	}

	@Override
	public List queryAll(com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 envelope) {
		// The envelope must be a TranscodableHolder, or the cast throws ClassCastException.
		return storeEntry((TranscodableHolder) envelope);
	}
}
