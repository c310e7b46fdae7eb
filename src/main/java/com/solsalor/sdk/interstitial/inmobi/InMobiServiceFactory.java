package com.solsalor.sdk.interstitial.inmobi;

import com.solsalor.client.spi.NamedService;
import com.solsalor.client.spi.ServiceFactory;

/**
 * Each call builds a fresh, uninitialized service; initialize must run before any other method.
 */
public class InMobiServiceFactory implements ServiceFactory {
    @Override
    public NamedService create() {
        return new InMobiService();
    }
}
