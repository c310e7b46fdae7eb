package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.PartnerCmsRequest;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.SdkSelectionWrapper;
import calsalio.quadbikespro.wrap.ProviderCallback;
import calsalio.quadbikespro.wrap.StringSetStore;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ServiceHost;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the billing provider once at construction and registers with the SDK registry lazily,
 * before the first billing call that needs it.
 */
public class SingleProviderBillingService implements BillingService {
	private static final String BILLING_KEY = "billing";

	private final BillingService provider;
	private final ProviderCallback sdkRegistry;
	private volatile boolean initialised = false;

	public SingleProviderBillingService(ServiceHost serviceHost, ServiceLoader serviceLoader, StringSetStore allowedProviders, ProviderCallback sdkRegistry) {
		this.sdkRegistry = sdkRegistry;

		// Throws IllegalStateException when no provider is found; with several, the first returned
		// by the set's iterator is used.
		String providerName = resolveProviderName(serviceLoader);
		try {
			allowedProviders.addItem(providerName);
			BillingService loadedProvider = (BillingService) serviceLoader.load(BILLING_KEY, providerName);
			// The loaded provider is wrapped in ValidatedBilling before it is registered and used.
			provider = new ValidatedBilling(loadedProvider);
			serviceHost.dispatch(provider);
		}
		catch (ServiceLoaderException e) {
			Log.e(getClass().getSimpleName(), "Couldn't load service provider '" + providerName + "':" + e.getMessage(), e);
			// Load failure is thrown as an unchecked BillingException, so construction fails.
			throw new com.solsalor.sdk.billing.BillingException("Couldn't load service provider '" + providerName + "'");
		}
	}
	
	@Override
	public Intent createPurchaseIntent(String itemId, ItemType itemType, String payload, Map params, PurchaseCallback callback) throws BillingException {
		ensureInitialized();
		
		return provider.createPurchaseIntent(itemId, itemType, payload, params, callback);
	}
	
	@Override
	public boolean isReady() {
		return provider.isReady();
	}

	@Override
	public ItemSource getStore() {
		// This wrapper reports no store of its own.
		return ItemSource.UNDEFINED;
	}
	
	@Override
	public boolean isConnected() {
		return provider.isConnected();
	}

	@Override
	public String getParams() {
		return provider.getParams();
	}

	@Override
	public void consume(String purchaseToken) throws BillingException {
		ensureInitialized();
		
		provider.consume(purchaseToken);
	}
	
	@Override
	public boolean isSupported(ItemType itemType) throws BillingException {
		ensureInitialized();
		
		return provider.isSupported(itemType);
	}

	@Override
	public Map getSkuDetails(ItemType itemType, List skuItemIds) throws BillingException {
		ensureInitialized();
		
		return provider.getSkuDetails(itemType, skuItemIds);
	}

	@Override
	public Map getPurchases(ItemType itemType, List ofSpecificIds) throws BillingException {
		ensureInitialized();
		
		return provider.getPurchases(itemType, ofSpecificIds);
	}

	@Override
	public void dispose() {
		provider.dispose();
	}

	private String resolveProviderName(ServiceLoader serviceLoader) {
		Set providers = serviceLoader.getProviderNames(BILLING_KEY);
		if (providers.isEmpty()) {
			throw new IllegalStateException("No SDK found!");
		}
		return (String) providers.iterator().next();
	}

	/**
	 * Not synchronised: concurrent first calls may each register. Initialisation is retried on
	 * later calls until it succeeds.
	 */
	private void ensureInitialized() throws BillingException {
		if (!initialised) {
			initializeBilling(new BillingErrorMapper());

			// Reached only if initializeBilling returned without setting the flag.
			if (!initialised) {
				BillingErrors error = new BillingErrors(BillingError.ResponseType.BILLING_UNAVAILABLE);
				throw new BillingException(error);
			}
		}
	}

	private void initializeBilling(BillingErrorMapper platformErrorMapper) throws BillingException {
		try {
			String providerName = provider.getParams();
			// The "fortumo" provider registers its id as a ProviderIdentity; every other provider
			// sends a PartnerCmsRequest.
			if ("fortumo".equals(providerName)) {
				SdkSelectionWrapper registration = new SdkSelectionWrapper();
				Set sdks = new HashSet<>();
				sdks.add("fortumo");
				registration.sdks = sdks;
				sdkRegistry.start(registration);
			} else {
				sdkRegistry.start(new PartnerCmsRequest());
			}
			initialised = true;

		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "failed to do initialise billing", e);
			ServiceException platformException = new ServiceException(ServiceException.ERROR_CODE_ONE);
			throw platformErrorMapper.map(platformException);
		}
	}
}
