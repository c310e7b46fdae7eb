/*
 * Lets the player browse the karts in a wrapping carousel and confirm one to move on to track
 * selection. The left and right arrow buttons, and the matching actions, change currentMenuElement
 * and Career.currentKart together. Each change also reloads the kart image, swaps the soft buttons
 * and rebuilds the unlock texts. draw() shows the kart image and name, stat bars with the next
 * upgrade's gain, and either the unlock condition or the unlocked text. onUpdate moves the
 * horizontal text scroll, which wraps at scrollXMax. The OK soft button moves to the season or
 * single track screen only for karts that Career reports as available.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.engine.CareerKart;
import calsalio.engine.Upgrade;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class CarSelectionScreen extends MainScreen {
	public static int NUM_MENU_ELEMENTS = 3;
	/**
	 * Halved on every onUpdate while negative, so any negative offset decays toward 0.
	 */
	public static float kartOffset = 0f;

	/**
	 * Pixels scrolled per unit of tpf: tpf 0.1 moves scrollX 4 pixels left.
	 */
	private static int SCROLL_SPEED = 40;
	private Vector unlockKartInfo;
	private String unlockKartInfoUnsplit;
	private Vector unlockedKartInfo;
	private String unlockedKartInfoUnsplit;
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	private int currentMenuElement = 0;
	/**
	 * scrollX starts at the screen width and restarts there once it drops below scrollXMax, the
	 * negative pixel width of the last built unlock text.
	 */
	int scrollX = 0, scrollXMax = 0;

	private String[] menuElements = { "ID_KART1_NAME", "ID_KART2_NAME",
			"ID_KART3_NAME" };
	private CGAndroidTexture carTexture = null;
	private CGAndroidTexture locked = null;

	public CarSelectionScreen() {
		// The texture number is the element index plus 1, so element 0 loads carico_1.
		carTexture = TextureManager.CreateAndroidTexture("/carico_1.png");
		Career.currentKart = currentMenuElement;
		scrollX = ApplicationData.screenWidth;
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_SELECT_CAR"));
		locked = TextureManager.CreateAndroidTexture("/blocked.png");

		// Centres the arrows vertically; btnRightX holds the left arrow's x, two OK-button widths
		// in from the background's left edge, and btnLeftX mirrors it on the right edge.
		int btnY = ApplicationData.screenHeight / 2
				- ObjectsCache.arrowRight.GetHeight() / 2;
		int btnRightX = ApplicationData.screenWidth / 2
				- Platform.BASE_BACKGROUND_WIDTH / 2
				+ ObjectsCache.menuSbOK.GetWidth() * 2
				- ObjectsCache.arrowLeft.GetWidth() / 2;
		int btnLeftX = ApplicationData.screenWidth / 2
				+ Platform.BASE_BACKGROUND_WIDTH / 2
				- ObjectsCache.menuSbOK.GetWidth() * 2
				- ObjectsCache.arrowLeft.GetWidth() / 2;

		UIAnimatedButtonH btnRight = new UIAnimatedButtonH(btnLeftX, btnY,
				ObjectsCache.arrowRight, ObjectsCache.arrowRight_a,
				RIGHT_ARROW_ID);
		btnRight.setScreen(this);
		btnRight.setAnimDir(1f);
		addButton(btnRight);

		UIAnimatedButtonH btnLeft = new UIAnimatedButtonH(btnRightX, btnY,
				ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		btnLeft.setScreen(this);
		btnLeft.setAnimDir(-1f);
		addButton(btnLeft);

	}

	/**
	 * Draws a centred row of squares 12 pixels apart, white for the current one and red for the
	 * rest: 3 squares on a 240-pixel screen start at x 102, 114 and 126.
	 */
	private void drawDots(int numBullets, int currentShownBullet, int step,
			int y) {
		if (numBullets > 0) {
			int startX = (ApplicationData.screenWidth - 12 * numBullets) / 2;
			for (int i = 0; i < numBullets; i++) {
				if (i == currentShownBullet)
					Graphic2D.DrawImage(ObjectsCache.menuWhiteSquare, startX
							+ i * 12, y, 33,
							1.5f);
				else
					Graphic2D.DrawImage(ObjectsCache.menuRedSquare, startX + i
							* 12, y, 33,
							1.5f);
			}
		}
	}

	private void drawInfoOnGarageRendering() {
		if (!Career.isKartAvailable(currentMenuElement)) {
			// locY is twice the font height, so the locked label sits at 3 font heights and the
			// lock icon at 6: a 10-pixel font puts them at y 30 and 60.
			int locY = ApplicationData.defaultFont.getFontHeight() << 1;
			Utils.drawString(ApplicationData.lp.getTranslatedString(
					Options.languageID, "ID_KART_LOCKED"),
					ApplicationData.screenWidth >> 1, locY / 2 * 3,
					3, 0);
			Graphic2D.DrawImage(locked, ApplicationData.screenWidth / 2,
					locY * 3, 3);
		}
	}

	private void drawKartUnlockInfo(int y) {
		// The lines are built on first use; afterwards only the arrow actions rebuild them.
		if (unlockKartInfo == null)
			updateKartUnlockInfo();

		int dispY = y - ObjectsCache.menuCaptionSmall[0].GetHeight();
		// On 480-pixel-wide screens the text is placed at a fixed y of 315 rather than relative to
		// y.
		if (ApplicationData.screenWidth == 480)
			dispY = 315;
		Utils.drawString(unlockKartInfo, ApplicationData.screenWidth >> 1,
				dispY, 3, 0);
	}

	private void drawKartUnlockedInfo(int y) {
		if (unlockedKartInfo == null)
			updateKartUnlockedInfo();

		int dispY = y - ObjectsCache.menuCaptionSmall[0].GetHeight();
		if (ApplicationData.screenWidth == 480)
			dispY = 315;
		Utils.drawString(unlockedKartInfo, ApplicationData.screenWidth >> 1,
				dispY, 3, 0);
	}

	/**
	 * The grey bar is drawn full width, then blue clipped to w times upgradeStat, then red clipped
	 * to w times stat on top: w 100, stat 0.4 and upgrade 0.55 give 40 red pixels, 15 blue ones,
	 * then grey; the clip is reset to the full screen afterwards.
	 */
	private void drawStat(int x, int y, float stat, float upgradeStat) {
		int w, h;
		w = ObjectsCache.tuningStatsGrey.GetWidth();
		h = ObjectsCache.tuningStatsGrey.GetHeight();

		Graphic2D.DrawImage(ObjectsCache.tuningStatsGrey, x, y, 20);

		Graphic2D.SetClip(x, y, (int) (w * upgradeStat), h);
		Graphic2D.DrawImage(ObjectsCache.tuningStatsBlue, x, y, 20);
		Graphic2D.SetClip(x, y, (int) (w * stat), h);
		Graphic2D.DrawImage(ObjectsCache.tuningStatsRed, x, y, 20);
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight);
	}

	private void drawStatistics(int x, int y) {
		// Rows are 1.2 bar heights apart, so 20-pixel bars give a step of 24.
		int hStep = ObjectsCache.tuningStatsGrey.GetHeight()
				+ ObjectsCache.tuningStatsGrey.GetHeight() / 5;

		CareerKart kart = Career.getKart(Career.currentKart);
		// addValues[0], [1] and [2] are read as the power, handling and nitro gains; a null
		// upgrade adds nothing.
		Upgrade nxtUpg = Career.getNextUpgrade(Career.currentKart,
				currentMenuElement);
		// add upgrade stats to kart stats
		float powerUpgrade = nxtUpg == null ? 0 : nxtUpg.addValues[0];
		float handlingUpgrade = nxtUpg == null ? 0 : nxtUpg.addValues[1];
		float nitroUpgrade = nxtUpg == null ? 0 : nxtUpg.addValues[2];

		// A kart that is not available shows no upgrade gain, so the blue part is hidden behind
		// the red.
		if (!Career.isKartAvailable(Career.currentKart)) {
			powerUpgrade = 0;
			handlingUpgrade = 0;
			nitroUpgrade = 0;
		}

		drawStat(ApplicationData.screenWidth / 2, y, kart.power, kart.power
				+ powerUpgrade);
		drawStat(ApplicationData.screenWidth / 2, y + hStep, kart.handling,
				kart.handling + handlingUpgrade);
		drawStat(ApplicationData.screenWidth / 2, y + hStep * 2, kart.nitro,
				kart.nitro + nitroUpgrade);

		// Labels are moved down half a bar height and end just left of the bars, a tenth of the
		// bar width from the centre.
		y += ObjectsCache.tuningStatsGrey.GetHeight() / 2;
		Utils.drawString(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_TUNING_POWER"),
				(ApplicationData.screenWidth >> 1)
						- ObjectsCache.tuningStatsGrey.GetWidth() / 10, y,
				10, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_TUNING_HANDLING"),
				(ApplicationData.screenWidth >> 1)
						- ObjectsCache.tuningStatsGrey.GetWidth() / 10, y
						+ hStep, 10, 0);
		Utils.drawString(ApplicationData.lp
				.getTranslatedString(Options.languageID, "ID_TUNING_NITRO"),
				(ApplicationData.screenWidth >> 1)
						- ObjectsCache.tuningStatsGrey.GetWidth() / 10, y
						+ hStep * 2, 10, 0);
	}

	private void updateKartUnlockInfo() {
		String id = null;
		// Element 0 has no unlock condition, so its lines and scrollXMax are left unchanged.
		if (currentMenuElement > 0) {
			switch (currentMenuElement) {
			case 1:
				id = "ID_UNLOCK_KART_1";
				break;
			case 2:
				id = "ID_UNLOCK_KART_2";
				break;
			case 3:
				id = "ID_UNLOCK_KART_3";
				break;
			}
			unlockKartInfoUnsplit = ApplicationData.lp.getTranslatedString(
					Options.languageID, id);
			unlockKartInfo = Utils.splitText(unlockKartInfoUnsplit, "+",
					ApplicationData.screenWidth, 0);
			// scrollXMax is the negative width of the whole unsplit string, so the scroll wraps
			// only after all of it has passed the left edge.
			scrollXMax = -Utils.stringWidth(unlockKartInfoUnsplit, 0);
		}
	}

	private void updateKartUnlockedInfo() {
		String id = null;

		switch (currentMenuElement) {
		case 0:
			id = "ID_UNLOCKED_KART_0";
			break;
		case 1:
			id = "ID_UNLOCKED_KART_1";
			break;
		case 2:
			id = "ID_UNLOCKED_KART_2";
			break;
		case 3:
			id = "ID_UNLOCKED_KART_3";
			break;
		}

		unlockedKartInfoUnsplit = ApplicationData.lp.getTranslatedString(
				Options.languageID, id);
		unlockedKartInfo = Utils.splitText(unlockedKartInfoUnsplit, "+",
				ApplicationData.screenWidth, 0);
		// This also overwrites scrollXMax; the arrow actions call it after updateKartUnlockInfo,
		// so the unlocked text's width is the one that stays.
		scrollXMax = -Utils.stringWidth(unlockedKartInfoUnsplit, 0);
	}

	public boolean actionSoftButton(int buttID, boolean released) {
		boolean ret = true;
		// The base class handles the button first; arrow ids are handled only on press, and
		// releases it does not take return false.
		if (!super.actionSoftButton(buttID, released)) {
			if (!released) {
				unselectAllButtons();

				if (buttID == LEFT_ARROW_ID) {
					ret = onLeftAction();
				} else if (buttID == RIGHT_ARROW_ID) {
					ret = onRightAction();
				} else
					ret = false;
			} else {
				ret = false;
			}
		}

		return ret;
	}

	public void autoSize() {
	}

	public void displayShortPopupWindow(String title, String text) {
		// The box spans the screen minus the default margin on each side; title and text are
		// string ids that are translated here.
		UITextBox tb = new MainTextBox(Platform.DEFAULT_TEXTBOX_X,
				Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth
						- Platform.DEFAULT_TEXTBOX_X * 2,
				Platform.DEFAULT_TEXTBOX_H, true, this);
		String txt = ApplicationData.lp.getTranslatedString(
				Options.languageID, text);
		tb.setCaption(ApplicationData.lp.getTranslatedString(
				Options.languageID, title));
		tb.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				null, null);

		tb.autoSize();
		// Sizing comes before setText, and the text is split into lines at "+".
		tb.setText(txt, "+");
		UIScreen.SetCurrentScreen(tb);
	}

	public void draw() {
		int defX = (ApplicationData.screenWidth - ObjectsCache.menuRedLine
				.GetWidth()) >> 1;
		int nAreaHeight = ApplicationData.screenHeight
				- Platform.MENU_FOOTER_HEIGHT;
		// Both branches place the text one font height above the bottom: a locked kart shows its
		// unlock condition, an available one its unlocked text.
		if (ApplicationData.screenHeight < 300) {
			if (!Career.isKartAvailable(currentMenuElement)) {
				drawKartUnlockInfo(ApplicationData.screenHeight
						- ApplicationData.defaultFont.getFontHeight());
			} else {
				drawKartUnlockedInfo(ApplicationData.screenHeight
						- ApplicationData.defaultFont.getFontHeight());
			}
		} else {
			if (!Career.isKartAvailable(currentMenuElement)) {
				drawKartUnlockInfo(ApplicationData.screenHeight
						- ApplicationData.defaultFont.getFontHeight());
			} else {
				drawKartUnlockedInfo(ApplicationData.screenHeight
						- ApplicationData.defaultFont.getFontHeight());
			}
		}

		int yDelta = nAreaHeight - ObjectsCache.menuCaptionSmall[0].GetHeight()
				- ApplicationData.defaultFont.getFontHeight() * 2;
		// draw stat bars
		drawStatistics(defX, ApplicationData.screenHeight / 2
				+ ObjectsCache.greyBar[0].GetHeight() / 2
				+ ObjectsCache.greyBar[0].GetHeight() / 8);

		int UpgradeY = yDelta - ObjectsCache.menuCaptionSmall[0].GetHeight()
				/ 3 - ObjectsCache.tuningStatsIcon.GetHeight();

		// The image height is set to ky: on a 320-pixel screen with a 40-pixel grey bar ky is 140,
		// so a 70-pixel texture gets scale 2.0.
		int ky = (ApplicationData.screenHeight >> 1)
				- ObjectsCache.greyBar[0].GetHeight() / 2;
		float scaleX = ((float) ky) / (carTexture.GetHeight());
		Graphic2D.DrawImage(carTexture, ApplicationData.screenWidth >> 1, ky,
				33, scaleX);

		// The modulo keeps the name index inside menuElements.
		Utils.drawString(ApplicationData.lp.getTranslatedString(
				Options.languageID, menuElements[currentMenuElement
						% menuElements.length]),
				ApplicationData.screenWidth >> 1,
				ApplicationData.screenHeight >> 1, 3, 0);
		drawInfoOnGarageRendering();
	}

	public boolean leftSoftButton() {
		boolean ret = true;
		// A locked kart takes no action and returns false, so the press is not consumed.
		if (Career.isKartAvailable(currentMenuElement)) {
			if (Career.isKartAvailable(currentMenuElement))
				Career.currentKart = currentMenuElement;

			if (SelectGameMode.selectedGameMode == 1)
				UIScreen.SetCurrentScreen(new SelectTrack_Season());
			else
				UIScreen.SetCurrentScreen(new SelectTrack(0));
		} else
			ret = false;

		return ret;
	}

	public boolean onFireAction() {
		return leftSoftButton();
	}

	public boolean onLeftAction() {
		// Steps back with wrap-around, 0 to the last element, then updates the shared kart choice,
		// image, soft buttons and both texts in that order.
		currentMenuElement--;
		if (currentMenuElement < 0)
			currentMenuElement = menuElements.length - 1;

		Career.currentKart = currentMenuElement;
		carTexture = TextureManager.CreateAndroidTexture("/carico_"
				+ (currentMenuElement + 1) + ".png");
		if (Career.isKartAvailable(currentMenuElement)) {
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
					ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		} else {
			// Locked karts get no OK soft button, leaving only Back.
			setSoftButtonImage(null, null, ObjectsCache.menuSbBACK,
					ObjectsCache.menuSbBACK_a);
		}
		updateKartUnlockInfo();
		updateKartUnlockedInfo();
		return true;
	}

	public boolean onRightAction() {
		// Steps forward, wrapping past the last element to 0, with the same follow-up as
		// onLeftAction.
		currentMenuElement++;
		if (currentMenuElement >= menuElements.length)
			currentMenuElement = 0;

		Career.currentKart = currentMenuElement;
		carTexture = TextureManager.CreateAndroidTexture("/carico_"
				+ (currentMenuElement + 1) + ".png");
		if (Career.isKartAvailable(currentMenuElement)) {
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
					ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		} else {
			setSoftButtonImage(null, null, ObjectsCache.menuSbBACK,
					ObjectsCache.menuSbBACK_a);
		}
		updateKartUnlockInfo();
		updateKartUnlockedInfo();
		return true;
	}

	public void onUpdate(float tpf) {
		lifeTime += tpf;

		if (kartOffset < 0)
			kartOffset /= 2;
		// The step is truncated to whole pixels on each call before it is subtracted.
		scrollX -= (int) (SCROLL_SPEED * tpf);
		if (scrollX < scrollXMax)
			scrollX = ApplicationData.screenWidth;
	}

	public boolean rightSoftButton() {
		// Back leads to the main menu in mode 2 and to user name entry in mode 1; any other mode
		// does nothing but still returns true.
		if (SelectGameMode.selectedGameMode == 2) {
			ApplicationData.goToMainMenu();
		} else if (SelectGameMode.selectedGameMode == 1) {
			UIScreen.SetCurrentScreen(new EditChampionshipsUserName());
		}
		return true;
	}

	/**
	 * Highlights the left arrow button; it returns false if no button has that id.
	 */
	public boolean selectLeftAction() {
		boolean ret = true;
		UIButton b = findByID(LEFT_ARROW_ID);
		if (b != null) {
			b.setSelect(true);
		} else
			ret = false;

		return ret;
	}

	public boolean selectRightAction() {
		boolean ret = true;
		UIButton b = findByID(RIGHT_ARROW_ID);
		if (b != null) {
			b.setSelect(true);
		} else
			ret = false;

		return ret;
	}

}
