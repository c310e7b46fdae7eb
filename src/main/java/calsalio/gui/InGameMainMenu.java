package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

/**
 * @description Creates a menu which offers functions for the player to use in
 *              the race. Main game pause menu.
 */
public class InGameMainMenu extends ListFunnyAnimation {

	/**
	 * Creates in-game menu.
	 */
	public InGameMainMenu() {

		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESUME"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MAIN_MENU"));

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PAUSE_MENU"));
	}

	/**
	 * @param iSoftButtonId
	 * @param oIsClicked
	 */
	public boolean actionSoftButton( int iSoftButtonId, boolean oIsClicked ) {
		// A clicked soft button goes to the list's own handling. Otherwise the id is taken as a
		// menu item id offset by 1000.
		boolean b = oIsClicked;
		if ( b )
			b = super.actionSoftButton(iSoftButtonId, b);
		else {
			// item ids start at 1000
			currentItemSelected(iSoftButtonId - 1000);
			b = true;
		}
		return b;
	}

	public void comebackToGame() {
		ApplicationData.getGame().resumeGame();
		UIScreen.SetCurrentScreen(parentScreen);
	}

	/**
	 * @param oldItem
	 * @param i
	 */
	public void currentItemChanged( int oldItem, int i ) {
	}

	/**
	 * Processes player's selection of the menu item
	 */
	public void currentItemSelected( int currentItem ) {

		// TODO: Remove literals!

		AbortGameTB abortGameTB;
		// Cases must follow the order of the append calls in the constructor.
		switch ( currentItem ) {
		case 0:
			/**
			 * Resume
			 */
			comebackToGame();
			break;

		case 1:
			/**
			 * Restart
			 */
			UIScreen.SetCurrentScreen(new AskForRestart());
			break;

		case 2:
			/**
			 * Help
			 */
			UIScreen.SetCurrentScreen(new HelpMenu());
			break;

		case 3:
			/**
			 * Options
			 */
			UIScreen.SetCurrentScreen(new Options());
			break;

		case 4:
			/**
			 * Exit to main menu
			 */
			abortGameTB = new AbortGameTB();
			// The abort dialog is given this menu as its parent so it can return here.
			abortGameTB.setParent(this);
			UIScreen.SetCurrentScreen(abortGameTB);
			break;

		}

	}

	// ///////////////////////////////////////////////////////////////////////
	// ButtonPressHandlerImpl

	public boolean leftSoftButton() {
		currentItemSelected(currentItem);
		return true;

	}

	public void onFocusBack() {
		// Restores OK as the only soft button when this menu regains focus, since other screens
		// may have changed the buttons.
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		super.onFocusBack();
	}
}
