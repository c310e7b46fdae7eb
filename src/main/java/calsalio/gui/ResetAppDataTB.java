/*
 * Asks the player to confirm wiping the saved application data. OK deletes the stores named
 * Configuration, Replays and GameState, then calls Options.reset. Both buttons finish by opening a
 * new Options screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.BGStore;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class ResetAppDataTB extends MainTextBox {
	public ResetAppDataTB() {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, false);
		autoSize();

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "OPTIONS_RESETAPP_DATA"));
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "RESET_APPLICATION_TB"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	private void deleteStore(String storeName) {
		// Removes the named store through BGStore; this class does not check whether it existed.
		BGStore.delete(storeName);
	}

	private void resetAppData() {
		// The three stores are deleted first, and Options.reset runs only afterwards.
		deleteStore("Configuration");
		deleteStore("Replays");
		deleteStore("GameState");
		// set defaults
		Options.reset();
	}

	public boolean leftSoftButton() {
		resetAppData();
		UIScreen.SetCurrentScreen(new Options());
		return true;
	}

	/**
	 * Cancel deletes nothing and returns to Options.
	 */
	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new Options());
		return true;
	}
}
