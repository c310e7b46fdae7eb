/*
 * Holds an enabled flag, a numeric limit and a set of items fixed at construction. The no-argument
 * form gives false, zero and an empty set.
 */
package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.Set;

public class ConfigHolder {

	private final boolean enabled;
	private final int limit;
	private final Set items;

	public ConfigHolder() {
		this(false, 0, Collections.emptySet());
	}

	public ConfigHolder(boolean enabled, int limit, Set items) {
		this.enabled = enabled;
		this.limit = limit;
		// The set is kept as passed, not copied, so later changes by the caller show through
		// getItems.
		this.items = items;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public int getLimit() {
		return this.limit;
	}

	public Set getItems() {
		return this.items;
	}
}
