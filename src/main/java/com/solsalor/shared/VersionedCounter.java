/*
 * Pairs a boxed Integer count with the Version it belongs to.
 */
package com.solsalor.shared;

public interface VersionedCounter {
	public Version getVersion();
	public Integer getCount();
}
