/*
 * Shows the player's qualifying position after a qualification race: the flag and name of the
 * track, then a result line. The constructor first runs init, whose updateList reads
 * Engine.players in its current order, records every driver ID in Career.qualificationPos and
 * builds the player's position text. It then picks the track by game mode to load the flag and
 * split the name. OK moves on to the full QualificationRaceTable.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class QualificationRaceResultScreen extends MainScreen {
	/**
	 * Holds the track name split at "+" into lines that fit the screen width minus 4 pixels.
	 */
	private Vector textLines = new Vector();
	private CGAndroidTexture flagTexture = null;
	/**
	 * Stays null unless a kart with the player's driver ID is found in Engine.players.
	 */
	private String textPos = null;
	private int resultPosition = -1;

	public QualificationRaceResultScreen() {
		init();

		// Game mode 1 takes the career race index instead of the selected track. The name key adds
		// one to the index, so race 0 reads ID_TRACKSEL_NAME1.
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

	private void init() {
		updateList();
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}


	public void draw() {
		// Any exception while drawing is caught and ignored, so the frame is left as drawn up to
		// that point.
		try{
			int y;
			// Name lines are spaced at nine tenths of the font height, for example 18 pixels for a
			// 20-pixel font.
			int lineHeight = ApplicationData.getFontByID(0).getFontHeight() * 9 / 10;

			// The flag is placed below the top menu bar of a background assumed to be centred
			// vertically, plus half a grey bar.
			y = ApplicationData.screenHeight/2-Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+ObjectsCache.greyBar[0].GetHeight()/2;
			Graphic2D.DrawImage(flagTexture, ApplicationData.screenWidth/2, y, 3);
			y += flagTexture.GetHeight()/2+ApplicationData.getFontByID(0).getFontHeight()/4;

			for (int i=0; i<textLines.size(); i++) {
				Utils.drawString( (String)textLines.elementAt(i), ApplicationData.screenWidth/2, y+i*lineHeight, 17, 0);
			}
			
			// The position line is fixed an eighth of the background height below the screen
			// centre, whatever the number of name lines.
			y = ApplicationData.screenHeight/2+Platform.BASE_BACKGROUND_HEIGHT/8;
			Utils.drawString(textPos, ApplicationData.screenWidth/2, y, 17, 0);

		}catch(Exception e){

		}
	}

	public boolean leftSoftButton() {
		UIScreen.SetCurrentScreen(new QualificationRaceTable());
		return true;
	}

	public boolean rightSoftButton() {
		return false;
	}

	/**
	 * A kart's index in Engine.players is taken as its placing, so that list must already be in
	 * finishing order. The player's driver ID is teamID*2+driverID; for example, team 3 driver 1
	 * gives 7, and if that kart is at index 2 the text ends in " 3".
	 */
	public void updateList() {

		// Record each driver's qualification position
		for(int i=0; i < Engine.players.size(); i++) {
			Kart kart = (Kart)Engine.players.elementAt(i);
			
			Career.qualificationPos[i] = kart.getDriverID();
			if(kart.getDriverID() == (Career.teamID * 2)+Career.driverID) {
				resultPosition = i;
				textPos = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUALIFICATION_RESULT_TEXT") + ApplicationData.defaultFont.encodeDynamicString(" "+(resultPosition+1));
			}
		}

	}

}
