/*
 * Builds an activity's ChainLink as a GiftDialogBuilder from the given skin and ScreenDimensions
 * callback.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;

import com.solsalor.shared.sunshine.ui.Skin;

public class ChainLinkFactory {
	public static ChainLink createView(Activity activity, Skin skin, ScreenDimensions callback) {
		return new GiftDialogBuilder(activity, skin, callback);
	}
}
