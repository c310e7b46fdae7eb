/*
 * Handles a command by invalidating the owner's purchase cache and returning null; the envelope
 * must be a typed record, because it is cast to one, but its contents are not read.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class ClearCacheHandler extends BaseCommandHandler {

	public List clearCache(TypedRecord record) {
		owner.getPurchaseCache().invalidate();
		return null;
	}

	@Override
	public List queryAll(Envelope envelope) {
		return clearCache((TypedRecord) envelope);
	}
}
