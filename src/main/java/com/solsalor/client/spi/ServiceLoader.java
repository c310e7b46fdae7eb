package com.solsalor.client.spi;

import java.util.Map;
import java.util.Set;

public interface ServiceLoader 
{
	/**
	 * Throws when either the type or the name is unknown, or when creating the service fails.
	 */
	public NamedService load(String serviceType, String serviceName) throws ServiceLoaderException;
	/**
	 * Keys are service types and values are collections of provider names.
	 */
	public Map getProviderMap();
	public Set getProviderNames(String serviceType);
	public Set loadAll(String serviceType) throws ServiceLoaderException;
}
