/*
 * Shows one of 24 hints as translated, line-wrapped text between the top and bottom menu bars,
 * chosen by an index into parallel static tables. The constructor measures the layout: an ask area
 * above the bottom bar for switchable hints, the main text area that is left, and the wrapped text
 * height. From these it decides whether the text scrolls. draw then either centres the text or
 * uses drawMainText, which clips it and shifts it by scrollOffset; onUpdate moves that offset with
 * the up and down keys. The static shown flags are persisted by serialize and deSerialize, and the
 * left soft button returns to the parent screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class HintScreen extends MainScreen {

	/**
	 * Sizes all three static tables and the number of flags serialized, so a new hint ID needs
	 * this raised and a key added at the same position in hintsTexts.
	 */
	private static final int	MAX_NUM_HINTS	= 24;

	/**
	 * Each ID is used directly as an array index into hintsTexts, hintsSwitchable and hintsShown,
	 * so the values must stay 0 to MAX_NUM_HINTS - 1 and in the same order as the keys.
	 */
	public static int			ID_HINT_HOTSEAT				= 0,
								ID_HINT_ENTER_CHAMPIONSHIPS = 1,
								ID_HINT_ENTER_CAREER_SCREEN = 2,
								ID_HINT_ENTER_GARAGE = 3,
								ID_HINT_MULTIPLAYER = 4,
								ID_HINT_ENTER_QUICK_RACE = 5,
								ID_HINT_ENTER_TIME_ATTACK = 6,
								ID_HINT_LOCAL_RESULTS = 7,
								ID_HINT_WORLD_RESULTS = 8,
								ID_HINT_ENTER_SYNCHRONIZATION = 9,
								ID_HINT_END_OF_CHAMPIONSHIPS = 10,
								ID_GAME_OVER = 11,
								ID_HINT_START_LEAGUE1 = 12,
								ID_HINT_START_LEAGUE2 = 13,
								ID_HINT_START_LEAGUE3 = 14,
								ID_HINT_PROMOTED_TO_ADV_LEAGUE = 15,
								ID_HINT_PROMOTED_TO_MAS_LEAGUE = 16,
								ID_HINT_FAILED_TO_PROMOTE = 17,
								ID_HINT_PROMOTED_TO_ADV_LEAGUEB = 18,
								ID_HINT_PROMOTED_TO_MAS_LEAGUEB = 19,
								ID_HINT_FAILED_CHAMPIONSHIPS = 20,
								ID_HINT_GOLD_IN_CHAMPIONSHIPS = 21,
								ID_HINT_NOT_IN_DEMO = 22,
								ID_HINT_QUALIFICATIONS = 23;

	/**
	 * Used both for wrapping and for drawing, but the constructor sizes the ask area with font 2
	 * directly, so the two agree only while this stays 2.
	 */
	int							hintFontID	= 2;

	private boolean				scrollable	= false;
	/**
	 * Pixels per second of held key, since onUpdate adds fDeltaTimeS times this to a pixel offset;
	 * half a second moves the text 15 pixels.
	 */
	private final float			SCROLL_SPEED	= 30.0f;

	/**
	 * Stays at or below zero: 0 shows the first line at the top, and negative values move the text
	 * upward.
	 */
	private float				scrollOffset	= 0.0f;
	/**
	 * Remains 0 for hints that are not switchable, so their main text area takes the full height
	 * between the bars.
	 */
	private int					askAreaHeight	= 0;

	int							hintID;
	/**
	 * Text that asks if you want to repeat to see this screen always.
	 */
	Vector						askText;
	/**
	 * Drawable area for the main text
	 */
	private int					mainTextArea;

	/**
	 * Actual text that is displayed in client's language and will be scrollable
	 * if needed
	 */
	Vector						mainText;
	/**
	 * Compared with mainTextArea to decide whether scrolling is needed.
	 */
	private int					textHeight;

	/**
	 * Shared by all instances; in this class it is only written to and read from the save stream.
	 */
	private static boolean[]	hintsShown	= new boolean[MAX_NUM_HINTS];
	/**
	 * The translation key at each position belongs to the ID with that value; for example,
	 * position 15 is looked up for ID_HINT_PROMOTED_TO_ADV_LEAGUE even though the key's name
	 * differs.
	 */
	private static String[]		hintsTexts 	= { "ID_HINT_HOTSEAT",
													"ID_HINT_ENTER_CHAMPIONSHIPS",
													"ID_HINT_ENTER_CAREER_SCREEN",
													"ID_HINT_ENTER_GARAGE",
													"ID_HINT_MULTIPLAYER",
													"ID_HINT_ENTER_QUICK_RACE",
													"ID_HINT_ENTER_TIME_ATTACK",
													"ID_HINT_LOCAL_RESULTS",
													"ID_HINT_WORLD_RESULTS",
													"ID_HINT_ENTER_SYNCHRONIZATION",
													"ID_HINT_END_OF_CHAMPIONSHIPS",
													"ID_GAME_OVER",
													"ID_HINT_START_LEAGUE1",
													"ID_HINT_START_LEAGUE2",
													"ID_HINT_START_LEAGUE3",
													"ID_HINT_PROMOTED_TO_NEXT_LEAGUE1",
													"ID_HINT_PROMOTED_TO_NEXT_LEAGUE2",
													"ID_HINT_FAILED_TO_PROMOTE",
													"ID_HINT_PROMOTED_TO_NEXT_LEAGUE1B",
													"ID_HINT_PROMOTED_TO_NEXT_LEAGUE2B",
													"ID_HINT_FAILED_CHAMPIONSHIPS",
													"ID_HINT_GOLD_IN_CHAMPIONSHIPS",
													"ID_HINT_NOT_IN_DEMO",
													 "ID_HINT_QUALIFICATIONS", };
	/**
	 * Entries left unset stay false; 14 of the 24 hints are made switchable, and only those get
	 * the cancel button and the repeat question.
	 */
	private static boolean[]	hintsSwitchable	;
	static {
		hintsSwitchable			=new boolean[MAX_NUM_HINTS];
		hintsSwitchable[ID_HINT_HOTSEAT]					=true;
		hintsSwitchable[ID_HINT_ENTER_CHAMPIONSHIPS]		=true;
		hintsSwitchable[ID_HINT_ENTER_CAREER_SCREEN]		=true;
		hintsSwitchable[ID_HINT_ENTER_GARAGE]				=true;
		hintsSwitchable[ID_HINT_MULTIPLAYER]				=true;
		hintsSwitchable[ID_HINT_ENTER_QUICK_RACE]			=true;
		hintsSwitchable[ID_HINT_ENTER_TIME_ATTACK]			=true;
		hintsSwitchable[ID_HINT_LOCAL_RESULTS]				=true;
		hintsSwitchable[ID_HINT_WORLD_RESULTS]				=true;
		hintsSwitchable[ID_HINT_ENTER_SYNCHRONIZATION]		=true;
		hintsSwitchable[ID_HINT_START_LEAGUE1]			    =true;
		hintsSwitchable[ID_HINT_START_LEAGUE2]			    =true;
		hintsSwitchable[ID_HINT_START_LEAGUE3]				=true;
		hintsSwitchable[ID_HINT_QUALIFICATIONS]				=true;
	}

	/**
	 * @param parentScreen
	 */
	private HintScreen(UIScreen parentScreen, int hintID) {
		super();
		// parentScreen is the screen that showOriginalScreen returns to.
		this.parentScreen 			=parentScreen;
		this.hintID					=hintID;

		// Hints that are not switchable pass null images, so they get no right soft button.
		setSoftButtonImage(ObjectsCache.menuSbOK,
				ObjectsCache.menuSbOK_a,
				hintsSwitchable[this.hintID] ? ObjectsCache.menuSbCANCEL : null,
				hintsSwitchable[this.hintID] ? ObjectsCache.menuSbCANCEL_a
						: null);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HINT_HEADER"));

		if ( hintsSwitchable[this.hintID] ) {
			askText = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HINT_REPEAT"),
					"+", ApplicationData.screenWidth, hintFontID);
		} else {
			askText = null;
		}
		if ( askText != null ) {
			// Each ask line takes a full font height, plus one extra line of padding; with a
			// 20-pixel font and 2 lines, askAreaHeight = 10*2*2 + 10*2 = 60, and the content
			// shifts up by 30.
			int iFontHeightDiv2 = ApplicationData.getFontByID(2)
					.getFontHeight() >> 1;
			askAreaHeight = iFontHeightDiv2 * 2 * askText.size()
					+ iFontHeightDiv2 * 2;
			YScrollOffset = -(askAreaHeight / 2);
		}

		// and resize to fit the whole screen
		autoSize();
		// The space left between the bars after the ask area; for a 480-pixel screen, bars of 40
		// and 50 and an ask area of 60, that gives 330.
		mainTextArea = ApplicationData.screenHeight
				- ObjectsCache.topMenuBar.GetHeight()
				- ObjectsCache.bottomMenuBar.GetHeight() - askAreaHeight;

		// get the text
		mainText = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, hintsTexts[this.hintID]),
				"+", ApplicationData.screenWidth, hintFontID);
		// One spare line is counted; 10 wrapped lines of 20 pixels give 220, which fits a
		// 330-pixel area.
		textHeight = (mainText.size() + 1)
				* ApplicationData.getFontByID(hintFontID).getFontHeight();

		// Must run after mainTextArea and textHeight are set, because it compares them; it uses
		// this first height, before font spacing is subtracted.
		checkIfScrollsAreNeeded();

		/**
		 * Calculate correct text size
		 */
		mainText = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, hintsTexts[this.hintID]),
				"+", ApplicationData.screenWidth, hintFontID);
		// Recomputed after the scroll decision, so the stored height subtracts one font spacing
		// while the scrollable flag still reflects the earlier value.
		textHeight = (mainText.size() + 1)
				* ApplicationData.getFontByID(hintFontID).getFontHeight()
				- ApplicationData.getFontByID(hintFontID).getFontSpacing();



	}

	/**
	 * Text is scrollable when it does not fit into the main text area.
	 */
	private boolean checkIfScrollsAreNeeded() {

		// Strictly greater, so text exactly as tall as the area stays static and centred.
		scrollable = textHeight > mainTextArea;
		// Keeps the inherited scrollbar display in step with the scroll state.
		showScrollbars = scrollable;

		return scrollable;
	}


	/**
	 * Reads exactly MAX_NUM_HINTS booleans in index order, matching serialize; a shorter stream
	 * throws from readBoolean.
	 */
	public static void deSerialize(DataInputStream oInputStream) throws IOException {
		Log.DEBUG_LOG(16, "DeSerializing hints!");
		for ( int iIndex = 0 ; iIndex < MAX_NUM_HINTS ; iIndex++ ) {
			hintsShown[iIndex] = oInputStream.readBoolean();
		}
	}

	/**
	 * @param iAreaHeight
	 */
	private void drawMainText(int iAreaHeight) {

		int iFontHeight = ApplicationData.getFontByID(hintFontID)
				.getFontHeight();

		/**
		 * Calculate offeset inside the drawable area
		 */
		int iTopOffset = 0;

		// vertically centered
		if ( !scrollable ) {
			// Centres the block when it fits; with an area of 330 and 10 lines of 20 pixels, the
			// offset is (330 - 200) / 2 = 65. Scrollable text starts at the top instead.
			iTopOffset = (mainTextArea - mainText.size() * iFontHeight) / 2;
		}

		/**
		 * set clip region
		 */
		Graphic2D.SetClip(0, ObjectsCache.topMenuBar.GetHeight(),
				ApplicationData.screenWidth, mainTextArea);

		// The line's y is built from the screen position, client offset, line index, current
		// scroll and centring offset; the float scroll is truncated to int.
		for (int j = 0; j < mainText.size(); j++ ) {
			int iCurrentY = positionY + clientAreaY + j * iFontHeight
					+ (int) scrollOffset + iTopOffset;

			// Lines whose top lies off screen are skipped; the clip set above trims partly visible
			// lines to the main text area.
			if ( iCurrentY >= 0 && iCurrentY <= ApplicationData.screenHeight ) {
				// anchor 17: horizontal center, top
				if ( !showScrollbars ) {
					Utils.drawString((String) mainText.elementAt(j),
							positionX + width / 2,
							iCurrentY, 17, hintFontID);
				} else {
					Utils.drawString((String) mainText.elementAt(j),
							positionX + width / 2,
							iCurrentY, 17, hintFontID);
				}
			}

		}

	}



	/**
	 * @param oOutputStream
	 * @throws IOException
	 */
	public static void serialize(DataOutputStream oOutputStream) throws IOException {
		Log.DEBUG_LOG(16, "Serializing hints!");
		// Writes the same count and order that deSerialize reads, so the two must change together.
		for ( int iIndex = 0 ; iIndex < MAX_NUM_HINTS ; iIndex++ ) {
			oOutputStream.writeBoolean(hintsShown[iIndex]);
		}
	}

	/**
	 * @param oParentScreen
	 * @param iHintID
	 */
	public static void showHintedScreen(UIScreen oParentScreen, int iHintID) {
		// Shows the hint in a MainHintTextBox rather than in this class, with OK and BACK soft
		// buttons; iHintID must lie in 0 to 23 or the hintsTexts lookup throws.
		MainHintTextBox oTextBox = new MainHintTextBox(true, 0, false, oParentScreen);
		oTextBox.SetHintID(iHintID);
		oTextBox.setSoftButtonImage(ObjectsCache.menuSbOK,
				ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a);
		// Sized before the text is set, so the text is laid out for the final box size.
		oTextBox.autoSize();
		oTextBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, hintsTexts[iHintID]));
		UIScreen.SetCurrentScreen(oTextBox);
	}

	private void showOriginalScreen() {
		UIScreen.SetCurrentScreen(parentScreen);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see calsalio.core_gui.UIScreen#draw()
	 */
	public void draw() {

		// This is the y where the bottom bar begins, i.e. the lower edge of the usable area.
		int iBarsCenterY = ApplicationData.screenHeight
				- ObjectsCache.bottomMenuBar.GetHeight();
		if ( hintsSwitchable[hintID] ) {
			// Center ask below tex to repeat.
			int iFontHeightDiv2 = ApplicationData.getFontByID(hintFontID)
					.getFontHeight() >> 1;
			// The ask text ends half a font height above the bottom bar.
			int iTextEndY = iBarsCenterY - iFontHeightDiv2;

			// anchor 33: bottom, horizontal center
			Utils.drawString(askText, ApplicationData.screenWidth >> 1,
					iTextEndY, 33, hintFontID);
			// The divider sits half a font height above the ask block; with the bar at 430, a half
			// height of 10 and 2 lines, text ends at 420 and the line is at 420 - 40 - 10 = 370.
			int iLineY = iTextEndY - iFontHeightDiv2 * 2 * askText.size()
					- iFontHeightDiv2;
			Graphic2D.SetColor(0x2385B7);
			Graphic2D.DrawLine(ApplicationData.screenWidth / 4, iLineY,
					ApplicationData.screenWidth * 3 / 4, iLineY);

			drawMainText(iLineY);
		} else {
			// The midpoint between the bars is the bar top minus half the gap: with a 480 screen
			// and bars of 40 and 50, 430 - 195 = 235.
			if ( !scrollable ) {
				// anchor 3: vertical center, horizontal center
				Utils.drawString(mainText, ApplicationData.screenWidth >> 1,
						iBarsCenterY
								- (ApplicationData.screenHeight
										- ObjectsCache.topMenuBar.GetHeight() - ObjectsCache.bottomMenuBar
										.GetHeight()) / 2,
						3, hintFontID);
			} else {
				drawMainText(iBarsCenterY);
			}
		}


	}

	// /////////////////////////////////////////////////////////////////////////
	// ButtonPressHandlerImpl

	public boolean leftSoftButton() {
		// Returning true marks the press as handled.
		showOriginalScreen();
		return true;
	}



	public void onUpdate( float fDeltaTimeS ) {
		// The parent update runs first, before the scroll state is changed.
		super.onUpdate(fDeltaTimeS);
		if ( scrollable ) {
			if ( ApplicationData.isUpPressed() ) {
				// Scrolling up stops once the offset reaches 0, the top of the text.
				if ( scrollOffset < 0 ) {
					scrollOffset += fDeltaTimeS * SCROLL_SPEED;
				}
			}

			if ( ApplicationData.isDownPressed() ) {
				int iFontHeight = ApplicationData.getFontByID(hintFontID)
						.getFontHeight();
				// The lowest offset leaves the last line (plus one spare) in view; with a 20-pixel
				// font, 25 lines and an area of 330, 330/20 = 16, so the limit is -20*(26 - 16) =
				// -200.
				int iOffsetMin = -iFontHeight
						* (mainText.size() + 1 - mainTextArea / iFontHeight);
				if ( scrollOffset > iOffsetMin ) {
					scrollOffset -= fDeltaTimeS * SCROLL_SPEED;
				}
			}
		}
	}



	/**
	 * Returning false leaves the right soft button unhandled by this screen.
	 */
	public boolean rightSoftButton() {
		return false;
	}

}
