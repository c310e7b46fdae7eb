package com.solsalor.sdk.interstitial;

import com.solsalor.shared.ObjectSink;

/**
 * An {@link ObjectSink} that injects the interstitial context to objects that implement {@link ContextInjectable}.
 * 
 */
public class EventHandlerInjector implements ObjectSink {

	private final InterstitialContext context;

	public EventHandlerInjector(InterstitialContext context) {
		this.context = context;
	}

	/**
	 * Hands the shared context to any signal that implements ContextInjectable. All other signals
	 * are ignored.
	 */
	@Override
	public void accept(Object signal) {
		if (signal instanceof ContextInjectable) {
			((ContextInjectable) signal).injectContext(context);
		}
	}
}
