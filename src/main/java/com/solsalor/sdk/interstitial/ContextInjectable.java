package com.solsalor.sdk.interstitial;

/**
 * Implemented by objects that receive the interstitial context.
 * 
 * @see EventHandlerInjector
 * @see InterstitialContextImpl
 * 
 */
public interface ContextInjectable {

	/**
	 * Called by EventHandlerInjector for every sink signal that implements this interface.
	 */
	void injectContext(InterstitialContext context);
}
