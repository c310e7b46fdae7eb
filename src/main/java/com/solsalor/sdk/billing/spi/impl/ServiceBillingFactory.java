/*
 * Picks the billing implementation from the number of "billing" provider names. Exactly one name
 * gives a SingleProviderBillingService with a PartnerCmsRequest config and no purchase cache. Any
 * other count gives a BillingMediator, which takes the cache, with an SdkSelectionWrapper config.
 * In both cases the result is wrapped in InitializingBillingService together with the callback and
 * the chosen config.
 */
package com.solsalor.sdk.billing.spi.impl;

import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.ConsumerDataWrapper;
import calsalio.quadbikespro.wrap.PartnerCmsRequest;
import calsalio.quadbikespro.wrap.ProviderCallback;
import calsalio.quadbikespro.wrap.SdkSelectionWrapper;
import calsalio.quadbikespro.wrap.PurchaseCacheApi;
import calsalio.quadbikespro.wrap.StringSetStore;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.shared.ServiceHost;

public class ServiceBillingFactory {

    private final ServiceLoader loader;
    private final ServiceHost host;
    private final StringSetStore store;
    private final PurchaseCacheApi cache;
    private final ProviderCallback callback;

    public ServiceBillingFactory(final ServiceHost host, final ServiceLoader loader, final StringSetStore store, final PurchaseCacheApi cache, final ProviderCallback callback) {
        this.host = host;
        this.loader = loader;
        this.store = store;
        this.cache = cache;
        this.callback = callback;
    }

    public BillingService createService() {
        BillingService billing;
        ConsumerDataWrapper initConfig;
        // Zero providers also lands in the mediator branch. For example, 0 or 2 names produce a
        // BillingMediator.
        if(loader.getProviderNames("billing").size() == 1) { // Single billing provider found, so no need to use a mediator
            billing = new SingleProviderBillingService(host, loader, store, callback);
            initConfig = new PartnerCmsRequest();
        } else {
            billing = new BillingMediator(host, loader, store, cache);
            initConfig = new SdkSelectionWrapper();
        }
        return new InitializingBillingService(billing, callback, initConfig);
    }
}
