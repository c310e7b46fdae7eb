/*
 * Supplies the Skin to use for a given package name.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.sunshine.ui.Skin;

public interface SkinProvider {

	Skin getSkin(String packageName);

}
