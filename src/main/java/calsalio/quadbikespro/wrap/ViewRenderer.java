package calsalio.quadbikespro.wrap;

import android.app.Activity;
import com.solsalor.client.sunshine.module.ModuleUi;

/**
 * Draws a screen into the activity, reading its values from the given store.
 */
public interface ViewRenderer {
    void render(Activity activity, KeyValueStore store, ModuleUi uiContext, EventDispatcher2 eventDispatcher, Object... objects);
}
