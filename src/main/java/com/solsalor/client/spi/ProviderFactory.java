package com.solsalor.client.spi;

/**
 * Implemented by classes that DefaultServiceLoader creates by reflection, so each needs a public
 * no-argument constructor.
 */
public interface ProviderFactory 
{
	NamedService create();
}
