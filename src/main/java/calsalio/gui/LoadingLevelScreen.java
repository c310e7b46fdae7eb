/*
 * Shows a loading bar whose fill grows by 2 percent on each draw call and uses that counter to
 * schedule loading: menu resources at 22, then the tutorial or selected track at 62. Once the
 * counter reaches 100, onUpdate switches the game mode, clears the current screen and starts the
 * game. A loading hint text is wrapped into textLines within side margins. A static played-games
 * count is saved and restored as a single int.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.UserData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class LoadingLevelScreen extends MainScreen {
	// items
	private static final int											LEFT_RIGHT_MARGIN					= 4;

		//loading hints
		private static final int MAX_NUM_LOADING_HINTS = 8;
		private static final int NUM_PLAYED_GAMES_WE_NEED_MORE_INFO = 10;
		/**
		 * Static, so it is shared across screens; here it is only read from and written to the
		 * save stream.
		 */
		private static int numPlayedGames = 0;
		private static Random rnd = new Random();

	private int															emptyBarColor								= 0xff000000;

	/**
	 * With fullBarHeight 28, the empty bar leaves a 4-pixel dark strip above and below the fill.
	 */
	private int															emptyBarHeight								= 36;

	private int															fullBarColor								= 0xff931e1e;

	private int															fullBarHeight									= 28;
	CGAndroidTexture[] image = new CGAndroidTexture[2];
	/**
	 * Percent loaded, from 0 to 100 in steps of 2; it advances in draw, so progress depends on
	 * frames drawn rather than elapsed time.
	 */
	private int															counterDraw								=0;

	private int															fontID										=0;

	/**
	 * Loading hint text split into lines.
	 */
	private Vector														textLines									=new Vector<String>();

	public LoadingLevelScreen() {
		// Music is stopped before textures and the hint are set up.
		ApplicationData.soundEngine.stopMID();

		image[0] =TextureManager.CreateAndroidTexture("/load_tut_ico.png");
		image[1] =TextureManager.CreateAndroidTexture("/load_tut_ico2.png");


		setText(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_CONTROL_LOADING_HINT"));

		counterDraw =0;

		setupDrawingArea();
	}

	public static void deSerialize(DataInputStream oIn) throws IOException {

		// Reads one int, matching the single int written by serialize.
		numPlayedGames = oIn.readInt();
	}

	public static void serialize(DataOutputStream oOut) throws IOException {

		oOut.writeInt(numPlayedGames);
	}

	private void setupDrawingArea() {




	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see calsalio.core_gui.UIScreen#draw()
	 */

	public void draw() {
	int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();

		int barWidth = ApplicationData.screenWidth / 20;

		// The bar sits half a soft button above the screen bottom; with a 480 screen and a
		// 40-pixel button, it starts at 480 - 20 - 36 = 424.
		int emptyBarStartY =ApplicationData.screenHeight - ObjectsCache.menuSbOK.GetHeight() / 2 - emptyBarHeight;
		Graphic2D.SetColor(emptyBarColor);
		Graphic2D.FillRect(0, emptyBarStartY, ApplicationData.screenWidth, (emptyBarHeight - fullBarHeight) / 2);
		// Draws the lower strip; with the values above, the strips cover 424 to 428 and 456 to
		// 460, and the fill starts at 428.
		Graphic2D.FillRect(0, emptyBarStartY + emptyBarHeight - (emptyBarHeight - fullBarHeight) / 2, ApplicationData.screenWidth, (emptyBarHeight - fullBarHeight) / 2);

		int fullBarStartY = emptyBarStartY + (emptyBarHeight - fullBarHeight) / 2;

		Graphic2D.SetColor(fullBarColor);

		//Filling the bar
	Graphic2D.FillRect(0, fullBarStartY, (counterDraw) * ApplicationData.screenWidth / 100, fullBarHeight);


			// anchor 17: horizontal center, top
			if ( Career.isQualificationRound == true && TutorialScreen.tutorialStatus == 0 && SelectGameMode.selectedGameMode == 1 )
					Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_QUALIFICATION_LAP"), ApplicationData.screenWidth / 2, fullBarStartY - fontHeight * 3 / 2, 17, fontID);


		int letteringStartY = fullBarStartY - fontHeight * 3 / 2;

		// anchor 3: vertical center, horizontal center
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LOADING"), ApplicationData.screenWidth / 2, fullBarStartY + 3 + fullBarHeight / 2, 3, fontID);


		// The counter only takes even values, so 22 and 62 are each hit exactly once: on the 12th
		// and 32nd draw calls, before the increment.
		if ( counterDraw == 22 ) {

		EngineObjectsCache.initializeMenuResources();
		}else if(counterDraw == 62){
			// A tutorial uses 1000 laps, track 0 and a reset tutorial index, and is loaded with
			// LoadTutorial instead of Load.
			if ( TutorialScreen.tutorialStatus > 0 ) {
				UserData.numLaps =1000;

					if ( SelectGameMode.selectedGameMode == 2 )
							UserData.currentTrack = 0;
					else
							UserData.currentTrack = 0;

				TutorialScreen.currentTutorialIndex =0 ;

				Engine.m_Engine.LoadTutorial(UserData.currentTrack);
			} else {

					// Mode 2 takes laps and track from the lap and track selectors, and mode 1
					// takes them from the career; any other mode loads nothing here.
					if ( SelectGameMode.selectedGameMode == 2 ) {

						if ( Engine.m_Engine != null ) {
						SelectLapNo.selectedLapNo = SelectLapNo.selectedLapNo;
						UserData.numLaps =SelectLapNo.selectedLapNo;
							UserData.currentTrack = SelectTrack.selectedTrack;

							Engine.m_Engine.Load(UserData.currentTrack);
						}
					} else {
							if ( SelectGameMode.selectedGameMode == 1 ) {

									if ( Engine.m_Engine != null ) {
									UserData.numLaps =Career.lapNo;
										UserData.currentTrack = Career.raceID;

										Engine.m_Engine.Load(UserData.currentTrack);
									}
							}
					}
			}
		}if (counterDraw < 100)
			counterDraw +=2;
		else {
			// At 100 the counter stops growing, and each further draw sets the game mode to 4.
			ApplicationData.getGame().generalGameMode = 4;
		}



	}

	// /////////////////////////////////////////////////////////////////////////
	// MainScreen

	/*
	 * (non-Javadoc)
	 * 
	 * @see calsalio.core_gui.UIScreen#drawWindowBackground()
	 */
	public void drawWindowBackground() {

		Graphic2D.SetColor(0xff32323a);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		// The background image is stretched over the full screen after a solid fill.
		Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see calsalio.core_gui.UIScreen#drawWindowForeground()
	 */

	public void drawWindowForeground() {

	}
	public void onUpdate( float fDeltaTimeS ) {
		// Once loading is complete, the game mode is set, the screen is cleared, sound event 2 is
		// sent and the engine is started.
		if ( counterDraw>=100 ) {
			ApplicationData.getGame().generalGameMode = 4;
			UIScreen.SetCurrentScreen(null);
			ApplicationData.soundEngine.onGameEvent(2, null);

			Engine.m_Engine.StartGame();
		}
	}

	public void setText( String oText ) {
		setText(oText, "+");
	}

	public void setText( String oText, String oSeparator ) {
		// Wraps at "+" to the screen width minus 4 pixels on each side.
		textLines = Utils.splitText(oText, oSeparator, ApplicationData.screenWidth - LEFT_RIGHT_MARGIN - LEFT_RIGHT_MARGIN, fontID);
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// LAYOUT
	/*
	 * (non-Javadoc)
	 * 
	 * @see calsalio.core_gui.UIScreen#updateSize()
	 */

	public void updateSize() {
	}

}
