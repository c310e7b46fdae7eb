package com.solsalor.client.spi;

public abstract interface NamedService
{
	/**
	 * Each provider returns its own parameter string.
	 */
	public abstract String getParams();
}
