package com.solsalor.client.spi;

import calsalio.quadbikespro.wrap.ResultCallback;
import com.solsalor.shared.ObjectSink;

/**
 * Hands the loader's type-to-provider-names map to any ResultCallback it is given; other objects
 * are ignored.
 */
public class LoaderInjector implements ObjectSink {
    private final ServiceLoader loader;

    public LoaderInjector(ServiceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object object) {
        if ((object instanceof ResultCallback))
            ((ResultCallback) object).onResult(this.loader.getProviderMap());
    }
}
