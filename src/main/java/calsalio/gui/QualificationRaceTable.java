/*
 * Lists every kart in Engine.players as a table of position, nickname and total time, then starts
 * the main race when confirmed. The constructor runs init first, which sets up columns and
 * headers, fills rows through updateList and sets the OK button. It then loads the track flag and
 * name using the same game-mode choice as QualificationRaceResultScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.util.Vector;

public class QualificationRaceTable extends MainList {
	private Vector textLines = new Vector();
	private CGAndroidTexture flagTexture = null;

	public QualificationRaceTable() {
		super(0, false, 0);
		init();

		int track = (SelectTrack.selectedTrack);
		if(SelectGameMode.selectedGameMode == 1) {
			track = (Career.raceID);
		}
		flagTexture = TextureManager.CreateAndroidTexture(Career.countryImageNames[track]);

		if(SelectGameMode.selectedGameMode == 1) {
			textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME"+(Career.raceID+1)), "+", ApplicationData.screenWidth-4);
		} else {
			textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME"+(SelectTrack.selectedTrack+1)), "+", ApplicationData.screenWidth-4);
		}
	}

	private void Sort() {

	}

	private void init() {
		Sort();
		columns = new Vector();
		// Column widths are fractions of the list width: 10% for the position and 40% each for the
		// nickname and the time.
		columns.addElement(new UIListColumn(0.1f, 1));
		columns.addElement(new UIListColumn(0.4f, 1));
		columns.addElement(new UIListColumn(0.4f, 1));

		// The position column gets an empty encoded header, so only the nickname and time columns
		// show titles.
		headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TIME"));

		showHeaders = true;
		showScrollbars = true;

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TABLE"));
		updateList();
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	public void currentItemChanged(int newID, int oldID) {
	}

	/**
	 * Selecting any row does the same as pressing OK.
	 */
	public void currentItemSelected(int itemID) {
		leftSoftButton();
	}

	/**
	 * The track is cleaned and the current screen cleared before the qualification flag is turned
	 * off. The flag is already false when the LoadingLevelScreen constructor runs.
	 */
	public boolean leftSoftButton() {
		Engine.m_Engine.CleanTrack();
		UIScreen.SetCurrentScreen(null);
		Career.isQualificationRound = false;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		return true;
	}

	public boolean rightSoftButton() {
		return false;
	}

	public void updateList() {
		clearList();
		// Rows follow the order of Engine.players, and row i is labelled i+1, so index 0 reads "1.
		// ". Each driver ID is written to Career.qualificationPos again at the same index.
		for(int i=0; i < Engine.players.size(); i++) {
			Kart kart = (Kart)Engine.players.elementAt(i);
			append(ApplicationData.defaultFont.encodeDynamicString((i+1)+". "), 0);
			append(kart.getNick(), 1);
			// Every row, the leader included, shows that kart's own total time formatted by
			// HUD.formatTimeAsc.
			if( i == 0 ) {
				append( ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(kart.totalTime)), 2);
				long totalTime = kart.totalTime;
			} else {
				append( ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(kart.totalTime)), 2);
			}
			
			Career.qualificationPos[i] = kart.getDriverID();
		}
	}
}
