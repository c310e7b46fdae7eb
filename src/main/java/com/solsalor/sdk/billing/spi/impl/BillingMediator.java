/*
 * Routes billing calls across every loaded "billing" provider, keyed by the name each returns from
 * getParams. Construction loads the providers, records each name in the registry, wraps each in
 * ValidatedBilling, passes it to the listener and stores it. Purchases and consumption pick a
 * provider through the provider name stored on the cached item or purchase. Details and purchase
 * queries go to the first map entry. The readiness, connection and support checks OR together the
 * answers of all providers.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.CompleteItem;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.PurchaseCacheApi;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.SdkPurchase;
import calsalio.quadbikespro.wrap.StringSetStore;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ServiceHost;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingMediator implements BillingService {

    private static final String SERVICE_TYPE = "billing";

    private final String tag = LogTag.SDK.getTag(this);

    private final ServiceLoader providers;
    private final ServiceHost listener;
    private final StringSetStore registry;
    private final PurchaseCacheApi inventory;

    /**
     * A HashMap, so iteration order is unspecified; this decides which provider defaultService
     * returns.
     */
    private final Map services;

    public BillingMediator(final ServiceHost listener, final ServiceLoader providers, final StringSetStore registry, final PurchaseCacheApi inventory) {
        this.listener = listener;
        this.providers = providers;
        this.registry = registry;
        this.inventory = inventory;
        this.services = new HashMap();

        registerServices();
    }

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraData, PurchaseCallback purchaseListener) throws BillingException {
        // The item must already be in the inventory cache for this type. For example, an id that
        // was never loaded for a given type fails here even if a provider could sell it.
        final Map cache = this.inventory.getItems2(itemType);
        if (!cache.containsKey(itemId)) {
            throw new BillingException(BillingErrors.error("Couldn't find item with id '" + itemId + "' for type '" + itemType + "'"));
        } else {
            final CompleteItem item = (CompleteItem) cache.get(itemId);
            final BillingService service = getService(item.getProvider());
            return service.createPurchaseIntent(itemId, itemType, developerPayload, extraData, purchaseListener);
        }
    }

    @Override
    public String getParams() {
        // The mediator's own name is the empty string.
        return "";
    }

    @Override
    public void consume(String token) throws BillingException {
        // The token must belong to a purchase already held in the inventory cache; its recorded
        // provider then does the consuming.
        SdkPurchase purchase = (SdkPurchase) inventory.findPurchaseByToken(token);
        if (purchase == null) {
            throw new BillingException(BillingErrors.error("Couldn't find purchase with token '" + token + "'"));
        } else {
            final BillingService service = getService(purchase.getProvider());
            service.consume(token);
        }
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {
        boolean supported = false;
        final Iterator iterator = services.values().iterator();
        while (iterator.hasNext()) {
            final BillingService service = (BillingService) iterator.next();
            // The service call comes before the || so every provider is asked even after one
            // answers true; an exception from one provider ends the loop and propagates.
            supported = service.isSupported(itemType) || supported;
        }
        return supported;
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List itemIds) throws BillingException {
        // Only the default provider is queried, and an empty map makes defaultService throw
        // NoSuchElementException.
        final BillingService service = this.defaultService();
        return service.getSkuDetails(itemType, itemIds);
    }

    @Override
    public Map getPurchases(ItemType itemType, List itemIds) throws BillingException {
        final BillingService service = this.defaultService();
        return service.getPurchases(itemType, itemIds);
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        final Iterator iterator = services.values().iterator();
        while (iterator.hasNext()) {
            final BillingService service = (BillingService) iterator.next();
            ready = service.isReady() || ready;
        }
        return ready;
    }

    @Override
    public boolean isConnected() {
        boolean connected = false;
        final Iterator iterator = services.values().iterator();
        while (iterator.hasNext()) {
            final BillingService service = (BillingService) iterator.next();
            // Calling isConnected on each provider starts its binding, so this call also triggers
            // the connections.
            connected = service.isConnected() || connected;
        }
        return connected;
    }

    @Override
    public void dispose() {
        final Iterator iterator = services.values().iterator();
        while (iterator.hasNext()) {
            final BillingService service = (BillingService) iterator.next();
            service.dispose();
        }
    }

    @Override
    public ItemSource getStore() {
        return ItemSource.FLEXION_MANAGED_ITEMS;
    }

    /**
     * Names here must match those taken from getParams during registration.
     */
    private BillingService getService(final String name) throws BillingException {
        if (!this.services.containsKey(name)) {
            throw new BillingException(BillingErrors.error("Couldn't find service for provider '" + name + "'"));
        } else {
            return (BillingService) this.services.get(name);
        }
    }

    private void registerServices() {
        try {
            Log.i(this.tag, "Initializing BillingMediator");

            // A provider with any other store aborts construction with IllegalStateException;
            // providers registered before it stay in the map of the failed instance.
            for (final Object provider : providers.loadAll(SERVICE_TYPE)) {
                final BillingService service = (BillingService) provider;
                if (service.getStore() != ItemSource.FLEXION_MANAGED_ITEMS) {
                    throw new IllegalStateException("This BillingMediator implementation cannot manage service '" + service.getParams() + "'");
                }

                // A duplicate name replaces the earlier map entry, while the registry receives
                // addItem twice.
                final String serviceName = service.getParams();
                this.registry.addItem(serviceName);

                // The listener receives the wrapped service before it is stored in the map.
                final ValidatedBilling validated = new ValidatedBilling(service);
                this.listener.dispatch(validated);
                this.services.put(serviceName, validated);
            }

        } catch (ServiceLoaderException e) {
            Log.e(this.tag, "Couldn't load service providers: " + e.getMessage(), e);
            // This exception is not declared by registerServices, so it must be unchecked; a
            // loader failure therefore escapes the constructor.
            throw new com.solsalor.sdk.billing.BillingException("Couldn't load service providers");
        }
    }

    private BillingService defaultService() {
        // Takes the first value in HashMap order, so with several providers the choice does not
        // follow load order.
        return (BillingService) services.values().iterator().next();
    }
}
