/*
 * Callback contract for view events and indexed events, each keyed by an Integer id.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;

public interface ViewCallback {
    public void onViewEvent(View view, Integer indexedId);

    public void onIndexedEvent(Integer indexedId, IViewHolder addon);
}
