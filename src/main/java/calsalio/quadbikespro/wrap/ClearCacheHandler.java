package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class ClearCacheHandler extends BaseCommandHandler {

	/**
	 * The record itself is not used; any call clears the whole cache.
	 */
	public List clearCache(TypedRecord record) {
		owner.getCacheManager().clear();
		return null;
	}

	@Override
	public List handle(Envelope envelope) {
		return clearCache((TypedRecord) envelope);
	}
}
