/*
 * Shows a caption and message, both given as language keys and translated here, with OK and CANCEL
 * buttons. Both buttons switch back to the screen stored at construction and then hand control
 * back to the game in different ways.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class NoEnoughMoneyTB extends MainTextBox {

	private UIScreen returnScreen;

	public NoEnoughMoneyTB(String caption, String message, UIScreen returnScreen) {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, false);
		this.returnScreen = returnScreen;
		autoSize();

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, caption));
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, message));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	/**
	 * OK restores the return screen and always resumes the game, even when the return screen is
	 * null.
	 */
	public boolean leftSoftButton() {
		UIScreen.SetCurrentScreen(returnScreen);
		ApplicationData.getGame().resumeGame();
		return true;
	}

	/**
	 * CANCEL asks the game to abort to the main menu only when no return screen was supplied.
	 */
	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(returnScreen);
		if (returnScreen == null) {
			ApplicationData.getGame().askAbortToMainMenu();
		}
		return true;
	}
}
