/*
 * Each call returns a new, uninitialized InMobiService; initialize must run before its other
 * methods.
 */
package com.solsalor.sdk.interstitial.inmobi;

import com.solsalor.client.spi.NamedService;
import com.solsalor.client.spi.ProviderFactory;

public class InMobiServiceFactory implements ProviderFactory {
    @Override
    public NamedService create() {
        return new InMobiService();
    }
}
