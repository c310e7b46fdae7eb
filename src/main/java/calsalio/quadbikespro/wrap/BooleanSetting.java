/*
 * Holds one enabled flag, either read from a record store under the enabled key with an off
 * default, or passed in directly.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedConstants;

public class BooleanSetting {

	protected final boolean enabled;

	public BooleanSetting(RecordStore store) {
		this.enabled = store.put(SharedConstants.KEY_ENABLED, FlagValue.OFF).getEnabled();
	}

	public BooleanSetting(boolean enabled) {
		this.enabled = enabled;
	}
}
