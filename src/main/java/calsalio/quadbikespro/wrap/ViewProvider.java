package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.view.View;
import com.solsalor.client.sunshine.module.ModuleUi;

/**
 * Builds a view for one screen; the trailing objects are extra arguments that each implementation
 * reads itself.
 */
public interface ViewProvider {
    View createView(Activity activity, ModuleUi uiContext, EventDispatcher2 eventDispatcher, LayoutMetrics screenLayout, Object... objects);

    /**
     * Identifies which screen this provider builds.
     */
    IdentifierSource getDescriptor();
}
