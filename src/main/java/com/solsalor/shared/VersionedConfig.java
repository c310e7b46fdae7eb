/*
 * Pairs a Platform2 configuration with the Version it is tagged with.
 */
package com.solsalor.shared;

public interface VersionedConfig {
	public Version getVersion();
	public Platform2 getConfig();
}
