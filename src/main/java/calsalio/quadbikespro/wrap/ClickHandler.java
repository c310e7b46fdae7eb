/*
 * Click listener that, on each click, runs the execute action of the target's descriptor; the
 * clicked view itself is not consulted.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;

class ClickHandler implements View.OnClickListener {
    final ProviderInfo target;
    final DialogLayoutBuilder parent;

    ClickHandler(DialogLayoutBuilder parent, ProviderInfo target) {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.getDescriptor().execute();
    }
}
