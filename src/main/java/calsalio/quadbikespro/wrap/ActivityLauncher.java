/*
 * Contract for opening a screen for a host activity with a dispatcher, module UI and extra data,
 * and for applying skins.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleUi;
import com.solsalor.shared.sunshine.ui.Skin;

public interface ActivityLauncher {

    public void openScreen(ViewProvider activityType, EventDispatcher2 eventDispatcher, ModuleUi moduleUi, Activity activity, Object... data);

    public void applySkin(Activity activity, Skin skin);
}
