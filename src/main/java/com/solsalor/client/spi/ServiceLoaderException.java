package com.solsalor.client.spi;

public class ServiceLoaderException extends Exception
{
	/**
	 * Fixed so serialized forms stay compatible.
	 */
	private static final long serialVersionUID = -5686319436065211243L;
	
	public ServiceLoaderException(String message)
	{
		super(message);
	}
	
	public ServiceLoaderException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
