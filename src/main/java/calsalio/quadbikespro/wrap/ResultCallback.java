package calsalio.quadbikespro.wrap;

import java.util.Map;

/**
 * Receives a map of results, such as the service loader's type-to-provider-names map that
 * LoaderInjector hands on.
 */
public interface ResultCallback {
    void onResult(Map result);
}
