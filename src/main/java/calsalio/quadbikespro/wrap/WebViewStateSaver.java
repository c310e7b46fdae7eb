/*
 * Saves the state of each web view whose container id is a key in the runner's cache, writing it
 * into that key's Bundle.
 */
package calsalio.quadbikespro.wrap;

import android.os.Bundle;
import android.webkit.WebView;

class WebViewStateSaver implements Runnable {

    final TaskRunner registry;


    WebViewStateSaver(TaskRunner runner) {
        this.registry = runner;
    }

    @Override
    public void run() {
        for (Integer i : registry.cache.keySet()) {
            WebViewHolder drawer = registry.wrapper.getCrossPromo().getState().getContainerInfo(i);
            // Ids without a container are skipped; an existing Bundle is cleared and reused, and a
            // missing one is created and stored before saveState fills it.
            if (drawer != null) {
                WebView view = drawer.getWebView();
                Bundle state = registry.cache.get(i);
                if (state != null) {
                    state.clear();
                } else {
                    state = new Bundle(1);
                    registry.cache.put(i, state);
                }
                view.saveState(state);
            }
        }
    }
}
