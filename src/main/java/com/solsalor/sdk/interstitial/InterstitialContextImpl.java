package com.solsalor.sdk.interstitial;

import calsalio.quadbikespro.wrap.AdEventReporter;
import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.PurchaseRecord;
import calsalio.quadbikespro.wrap.ShowInterstitialHandler;

import com.solsalor.shared.EventKeys;
import com.solsalor.shared.ServiceHost;

/**
 * An implementation of {@link InterstitialContext}. Supports creating the interstitial
 * context.
 * 
 */
public class InterstitialContextImpl implements InterstitialContext {

	private final AppModule host;

	private AdEventReporter service;

	private GooglePlayServicesAdsFacade playServicesFacade;

	/** The singleton instance. */
	private static InterstitialContext instance;

	private InterstitialContextImpl(AppModule host) {
		this.host = host;
	}

	/**
	 * Creates the interstitial context and returns it. This method is thread-safe.
	 * 
	 * @param host
	 *            the parent {@link AppModule}, should not be null.
	 * @return the interstitial context.
	 */
	public synchronized static InterstitialContext getInstance(AppModule host) {
		// The host passed on later calls is ignored. Only the first caller's host is kept, and
		// handlers are registered only once.
		if (instance == null) {
			instance = new InterstitialContextImpl(host);
			// This must run after instance is assigned, because registerHandlers reads it.
			registerHandlers(host.getSettings());
		}
		return instance;
	}

	/**
	 * This method registers a {@link ShowInterstitialHandler} and the sinks that inject the
	 * interstitial context and the advertising id.
	 * 
	 * @param host
	 *            the host to register with.
	 */
	private static void registerHandlers(ServiceHost host) {
		host.bindWithQuery(EventKeys.SHOW_INTERSTITIAL, PurchaseRecord.class, new ShowInterstitialHandler());
		host.addSink(new EventHandlerInjector(instance));
		// Uses the context's facade, so the ID handler and getPlayServicesFacade() share one
		// lazily created instance.
		host.addSink(new PlayServicesAdIdHandler(instance.getPlayServicesFacade()));
	}

	/**
	 * @return the already existing interstitial context.
	 * @exception IllegalStateException
	 *                if the context does not exist.
	 */
	public synchronized static InterstitialContext getExistingInstance() {
		// Throws until getInstance(AppModule) has run at least once.
		if (instance == null) {
			throw new IllegalStateException("INTERSTITIAL context does not exist!");
		}
		return instance;
	}

	/** {@inheritDoc} */
	@Override
	public synchronized AdEventReporter getService() {
		// Created lazily on first use. Synchronized so concurrent callers get the same reporter.
		if (service == null) {
			service = new AdEventReporter(host);
		}
		return this.service;
	}

	/** {@inheritDoc} */
	@Override
	public synchronized GooglePlayServicesAdsFacade getPlayServicesFacade() {
		if (this.playServicesFacade == null) {
			this.playServicesFacade = new GooglePlayServicesAdsFacade(host.getContext());
		}
		return this.playServicesFacade;
	}

}
