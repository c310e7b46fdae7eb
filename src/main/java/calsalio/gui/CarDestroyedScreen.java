/*
 * Shows a car-destroyed notice above a two-item menu that either restarts the race or ends it. The
 * constructor builds the items, wraps the notice text into lines and zeroes the local player's
 * race time. Both soft-button presses and the left soft button end in currentItemSelected, which
 * resumes the game and then hands control to the parent screen, a qualification result screen or
 * an after-race screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HumanKart;
import calsalio.engine.Kart;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class CarDestroyedScreen extends ListFunnyAnimation {
	/**
	 * Lines of the car-destroyed text, split once in the constructor and drawn by draw().
	 */
	private Vector textLines = new Vector();

	public CarDestroyedScreen() {
		wndAreaHeight = Platform.MENU_WINDOW_AREA_HEIGHT / 2;
		append(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_MENU_RESTART"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_MENU_ENDRACE"));

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null,
				null);

		// The text is split at "+" and wrapped to 4 pixels less than the screen width.
		textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_CAR_DESTROYED_TEXT"), "+",
				ApplicationData.screenWidth - 4);

		((HumanKart) Engine.getLocalPlayer()).totalTime = 0;
	}

	/**
	 * On press the item index is the button id minus 1000, so id 1001 runs item 1 (end race) at
	 * once; releases go to the base class.
	 */
	public boolean actionSoftButton(int buttID, boolean released) {
		boolean ret = true;
		if (released) {
			ret = super.actionSoftButton(buttID, released);
		} else {
			currentItemSelected(buttID - 1000);
		}

		return ret;
	}

	public void comebackToGame() {
		ApplicationData.getGame().resumeGame();
		UIScreen.SetCurrentScreen(parentScreen);

	}

	public void currentItemChanged(int selectedItem, int prev) {

	}

	public void currentItemSelected(int selectedItem) {
		switch (selectedItem) {
		case 0:
			// The level is restarted here only when there is no parent screen; either way the game
			// resumes and parentScreen, possibly null, becomes current.
			if (parentScreen == null) {
				Engine.m_Engine.RestartLevel();
			}

			comebackToGame();

			break;

		case 1:
			// Mode 1 has two paths: giving up a qualification round, or ending a normal race;
			// every other mode takes the normal-race path.
			if (SelectGameMode.selectedGameMode == 1) {
				if (Career.isQualificationRound) {
					// give up the qualification: worst time, others get random times
					Kart player0 = (Kart) Engine.players.elementAt(0);
					// The first player in the list gets the largest time, and the others get
					// random times between the pole time and 20000 above it.
					player0.totalTime = 99999999L;
					long poleTime = Career.getPolepositionTime(Career.raceID);
					Engine.randomQualificationTimes(poleTime, poleTime + 20000);
					ApplicationData.getGame().resumeGame();
					ApplicationData.getGame().generalGameMode = 3;
					UIScreen
							.SetCurrentScreen(new QualificationRaceResultScreen());
				} else {
					Kart player = Engine.getLocalPlayer();
					// totalTime holds 99999999 only while quickUpdateCrash(0) runs and is set back
					// to 0 afterwards.
					player.totalTime = 99999999L;
					Engine.m_Engine.quickUpdateCrash(0);
					player.totalTime = 0L;

					ApplicationData.getGame().resumeGame();
					UIScreen.SetCurrentScreen(new AfterRaceScreen());
				}
			} else {
				Kart player = Engine.getLocalPlayer();
				player.totalTime = 99999999L;
				Engine.m_Engine.quickUpdateCrash(0);
				player.totalTime = 0L;

				ApplicationData.getGame().resumeGame();
				UIScreen.SetCurrentScreen(new AfterRaceScreen());
			}

			break;
		}
	}

	public void draw() {
		// The text block's base is the larger of 1.5 top-bar heights and a third of the screen: a
		// 40-pixel bar on a 320-pixel screen gives 60 < 106, so titleH is 106 and the first line
		// sits at y 53.
		int titleH = ObjectsCache.topMenuBar.GetHeight() * 3 / 2;
		if (titleH < ApplicationData.screenHeight / 3)
			titleH = ApplicationData.screenHeight / 3;

		int titleSpacing = ApplicationData.defaultFont.getFontSpacing() * 4;

		for (int i = 0; i < textLines.size(); i++) {
			Utils.drawString((String) textLines.elementAt(i),
					ApplicationData.screenWidth / 2, titleH / 2 + i
							* titleSpacing, 17, 0);
		}

	}

	public boolean leftSoftButton() {
		// Runs the highlighted menu item, the same path as pressing its button.
		currentItemSelected(currentItem);
		return true;
	}

	public void onFocusBack() {
		// The OK soft button is set again on return because another screen may have changed it.
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				null, null);
		super.onFocusBack();
	}

}
