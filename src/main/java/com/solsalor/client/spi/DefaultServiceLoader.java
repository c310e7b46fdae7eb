package com.solsalor.client.spi;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DefaultServiceLoader implements ServiceLoader {
    /**
     * Maps each service type to a map of provider name to factory class name. It is filled once,
     * when the class loads.
     */
    private static final Map providersByType = new HashMap();

    static {
        // Each type's inner map must exist before providers are added to it, or the get(...) below
        // returns null.
        providersByType.put("interstitial", new HashMap());
        ((Map) providersByType.get("interstitial")).put("inmobi", "com.solsalor.sdk.interstitial.inmobi.InMobiServiceFactory");
        providersByType.put("billing", new HashMap());
        ((Map) providersByType.get("billing")).put("googleplayv3", "com.solsalor.sdk.billing.googleplay.v3.GooglePlayBillingServiceFactory");
        ((Map) providersByType.get("interstitial")).put("chartboost", "com.solsalor.sdk.interstitial.chartboost.ChartboostServiceFactory");
        ((Map) providersByType.get("interstitial")).put("vungle", "com.solsalor.sdk.interstitial.vungle.VungleServiceFactory");
    }

    /**
     * The class must have a public no-argument constructor and implement ProviderFactory. Any
     * failure is rethrown without its cause.
     */
    private NamedService instantiate(String factoryClassName)
            throws ServiceLoaderException {
        try {
            return ((ProviderFactory) Class.forName(factoryClassName).newInstance()).create();
        } catch (Exception e) {
            throw new ServiceLoaderException("Could not create service via factory: '" + factoryClassName + "'");
        }

    }

    @Override
    public NamedService load(String type, String provider)
            throws ServiceLoaderException {
        // An unknown type and an unknown provider each throw, with different messages.
        Map providers = (Map) providersByType.get(type);
        if (providers == null) {
            throw new ServiceLoaderException("No providers found for type: '" + type + "'");
        }
        String factoryClassName = (String) providers.get(provider);
        if (factoryClassName == null) {
            throw new ServiceLoaderException("No factory class name found for provider: '" + provider + "'");
        }
        return instantiate(factoryClassName);
    }

    @Override
    public Map getProviderMap() {
        // Gives a fresh outer map, but each value is the live key set of the static inner map.
        Map result = new HashMap();
        Iterator iterator = providersByType.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Collection names = ((Map) entry.getValue()).keySet();
            result.put(key, names);
        }
        return result;
    }

    @Override
    public Set getProviderNames(String type) {

        Map providers = (Map) providersByType.get(type);
        if (providers == null) {
            // An unknown type gives an empty set here, while load and loadAll throw.
            return Collections.emptySet();
        }
        return providers.keySet();
    }

    @Override
    public Set loadAll(String type)
            throws ServiceLoaderException {
        Map providers = (Map) providersByType.get(type);
        if (providers == null) {
            throw new ServiceLoaderException("No providers found for type: '" + type + "'");
        }
        // If any one factory fails, the whole call throws and none of the services are returned.
        Set services = new HashSet();
        Iterator iterator = providers.values().iterator();
        while (iterator.hasNext()) {
            String className = (String) iterator.next();
            NamedService service = instantiate(className);
            services.add(service);
        }
        return services;
    }
}
