/*
 * An InterstitialManager that does nothing: init, show and onPause are empty, prepare and
 * isEnabledFor report false for any input, and getActiveServiceName gives null.
 */
package calsalio.quadbikespro.wrap;

import java.util.Map;

class NoOpScreen extends InterstitialManager {
    public NoOpScreen(PagedList pagedList, Map config) {
        super(pagedList, config);
    }

    @Override
    public void init(Map config) {
    }

    @Override
    public boolean prepare() {
        return false;
    }

    @Override
    public boolean isEnabledFor(String serviceName) {
        return false;
    }

    @Override
    public String getActiveServiceName() {
        return null;
    }

    @Override
    public void show() {
    }

    @Override
    public void onPause() {
    }
}
