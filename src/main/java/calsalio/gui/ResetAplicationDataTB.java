/*
 * Asks the player to confirm that game data will be reset, under the championships caption. The
 * reason passed in decides what OK does; CANCEL always returns to game mode selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class ResetAplicationDataTB extends MainTextBox {
	/**
	 * These are the two values compared against reason; only REASON_NEW_CHAMPIONSHIPS changes what
	 * OK does.
	 */
	public static final int REASON_USER_RESET = 0;
	public static final int REASON_NEW_CHAMPIONSHIPS = 1;

	private int reason;

	public ResetAplicationDataTB(int reason) {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, false);
		this.reason = reason;
		autoSize();

		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "RESET_GAME_DATA"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
	}

	public boolean leftSoftButton() {
		// Only REASON_NEW_CHAMPIONSHIPS resets the career and then asks for a championship user
		// name. Any other value, REASON_USER_RESET included, just opens Options without resetting
		// anything here.
		if (reason == REASON_NEW_CHAMPIONSHIPS) {
			Career.reset();
			UIScreen.SetCurrentScreen(new EditChampionshipsUserName());
		} else {
			UIScreen.SetCurrentScreen(new Options());
		}
		return true;
	}

	/**
	 * Cancel goes to SelectGameMode whatever the reason, leaving career data untouched.
	 */
	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}
}
