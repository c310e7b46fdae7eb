/*
 * Garage screen where the player pages through karts, buys a locked kart, and buys upgrades in six
 * categories for the kart in Career.currentKart. The constructor loads textures and lays out six
 * check buttons (IDs 110 to 115), two arrow buttons and a hidden buy-kart button. actionSoftButton
 * and the soft-key handlers route input to the arrow, buy and upgrade handlers. Most state lives
 * in Career (currentKart, points, kart availability, upgrade levels), plus currentMenuElement,
 * which picks the category that buying and the stats preview act on. updateIconShown must run
 * after the current kart or its ownership changes, and moneyInfo is rebuilt whenever points
 * change.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UICheckButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CareerKart;
import calsalio.engine.KartUpgrades;
import calsalio.engine.Upgrade;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class GarageScreen extends MainScreen {
	public static int NUM_MENU_ELEMENTS = 3;
	/**
	 * Shared by all instances; onUpdate halves it each frame while it is negative.
	 */
	public static float kartOffset = 0.0f;
	private static int SCROLL_SPEED = 40;

	private Vector unlockKartInfo;
	private String unlockKartInfoUnsplit;

	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	private final int BUTTON_BUYCAR_ID = 105;
	private final int BUTTON_FIRST_ID = 110;
	/**
	 * Index of the selected upgrade category, kept in 0..5 so that adding BUTTON_FIRST_ID gives
	 * one of the six check buttons; it is also the category passed to Career.getNextUpgrade and
	 * Career.upgradeKart.
	 */
	private int currentMenuElement = 0;

	/**
	 * Moves left in onUpdate and wraps to the screen width once it drops below scrollXMax.
	 */
	int scrollX = 0;
	int scrollXMax = 0;

	boolean m_bBlocked = false;

	CGAndroidTexture carTexture = null;
	CGAndroidTexture[] diodsTextures = new CGAndroidTexture[5];
	CGAndroidTexture plusTexture = null;
	CGAndroidTexture[] iconTextures = new CGAndroidTexture[6];
	CGAndroidTexture[] iconSelTextures = new CGAndroidTexture[6];
	CGAndroidTexture trackImage = null;
	CGAndroidTexture locked = null;
	CGAndroidTexture[] carBuy = new CGAndroidTexture[2];
	private int[] m_nPricesX = new int[6];
	private int[] m_nButtonsX = new int[6];
	private int m_nButtonsY;
	private int m_nPricesY;
	private String moneyInfo;
	private String[] menuElements = { "ID_TUNING_MENU_TYRES", "ID_TUNING_MENU_ENGINE", "ID_TUNING_MENU_BRAKES", "ID_TUNING_MENU_NITRO" };
	String[] kartNames = { "ID_KART1_NAME", "ID_KART2_NAME", "ID_KART3_NAME", "ID_KART4_NAME" };

	private CGAndroidTexture upgradeIcon = null;

	/**
	 * Draws a grey full bar, then a blue bar clipped to maxPower of its width, then a red bar
	 * clipped to power. With width 100, power 0.4 and maxPower 0.6, red fills pixels 0 to 40 and
	 * blue shows from 40 to 60, marking the gain. The clip is reset to the full screen at the end
	 * so later drawing is not cut off.
	 */
	private void drawStat(int x, int y, float power, float maxPower) {
		int statWidth = ObjectsCache.tuningStatsGrey.GetWidth();
		int statHeight = ObjectsCache.tuningStatsGrey.GetHeight();
		Graphic2D.DrawImage(ObjectsCache.tuningStatsGrey, x, y, Graphic2D.LEFT | Graphic2D.TOP);
		Graphic2D.SetClip(x, y, (int) (statWidth * maxPower), statHeight);
		Graphic2D.DrawImage(ObjectsCache.tuningStatsBlue, x, y, Graphic2D.LEFT | Graphic2D.TOP);
		Graphic2D.SetClip(x, y, (int) (statWidth * power), statHeight);
		Graphic2D.DrawImage(ObjectsCache.tuningStatsRed, x, y, Graphic2D.LEFT | Graphic2D.TOP);
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	/**
	 * Previews the next upgrade in the selected category: addValues 0, 1 and 2 are added to power,
	 * handling and nitro as the upper blue mark. A locked kart shows no gain.
	 */
	private void drawStatistics(int x, int y) {
		float nitroVal = 0.0f;
		int offsetY = ObjectsCache.tuningStatsGrey.GetHeight() + ObjectsCache.tuningStatsGrey.GetHeight() / 5;
		CareerKart carStats = Career.getKart(Career.currentKart);
		Upgrade u = Career.getNextUpgrade(Career.currentKart, currentMenuElement);
		float additionalAccel = u == null ? 0.0f : u.addValues[0];
		float additionalHand = u == null ? 0.0f : u.addValues[1];
		if (u != null)
			nitroVal = u.addValues[2];

		if (!Career.isKartAvailable(Career.currentKart)) {
			additionalHand = 0;
			nitroVal = 0;
			additionalAccel = 0;
		}

		drawStat(ApplicationData.screenWidth / 2 - ObjectsCache.tuningStatsGrey.GetWidth() / 2, y, carStats.power, carStats.power + additionalAccel);
		drawStat(ApplicationData.screenWidth / 2 - ObjectsCache.tuningStatsGrey.GetWidth() / 2, y + offsetY, carStats.handling, carStats.handling + additionalHand);
		drawStat(ApplicationData.screenWidth / 2 - ObjectsCache.tuningStatsGrey.GetWidth() / 2, y + offsetY * 2, carStats.nitro, carStats.nitro + nitroVal);

		// Moves the label baseline half a bar down so each label lines up with the middle of its
		// bar, a tenth of a bar width to its right.
		y += ObjectsCache.tuningStatsGrey.GetHeight() / 2;

		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUNING_POWER"), ApplicationData.screenWidth / 2 + ObjectsCache.tuningStatsGrey.GetWidth() / 2 + ObjectsCache.tuningStatsGrey.GetWidth() / 10, y, 6, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUNING_HANDLING"), ApplicationData.screenWidth / 2 + ObjectsCache.tuningStatsGrey.GetWidth() / 2 + ObjectsCache.tuningStatsGrey.GetWidth() / 10, y + offsetY, 6, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUNING_NITRO"), ApplicationData.screenWidth / 2 + ObjectsCache.tuningStatsGrey.GetWidth() / 2 + ObjectsCache.tuningStatsGrey.GetWidth() / 10, y + 2 * offsetY, 6, 0);
	}

	/**
	 * The icon file index is 1-based, so kart 0 loads carico_1.png. The buy button is hidden first
	 * and shown again only for a locked kart, so it never stays visible after switching to an
	 * owned kart.
	 */
	private void updateIconShown() {
		carTexture = TextureManager.CreateAndroidTexture("/carico_" + (Career.currentKart + 1) + ".png");
		findByID(BUTTON_BUYCAR_ID).setVisible(false);
		if (!Career.isKartAvailable(Career.currentKart)) {
			DisableButtons();
			findByID(BUTTON_BUYCAR_ID).setVisible(true);
		} else {
			EnableButtons();
			CheckCurrentMenuElement();
		}
	}

	/**
	 * Clears every check before setting the current one, so exactly one category button ends up
	 * checked.
	 */
	protected void CheckCurrentMenuElement() {
		for (int i = 0; i < 6; i++) {
			findByID(i + BUTTON_FIRST_ID).setActive(true);
			findByID(i + BUTTON_FIRST_ID).setCheck(false);
		}
		findByID(currentMenuElement + BUTTON_FIRST_ID).setCheck(true);
	}

	protected void DisableButtons() {
		for (int i = 0; i < 6; i++) {
			findByID(i + BUTTON_FIRST_ID).setActive(false);
		}
	}

	protected void EnableButtons() {
		for (int i = 0; i < 6; i++) {
			findByID(i + BUTTON_FIRST_ID).setActive(false);
		}
	}

	public GarageScreen() {
		super();
		locked = TextureManager.CreateAndroidTexture("/blocked.png");
		plusTexture = TextureManager.CreateAndroidTexture("/g_upgrade.png");

		diodsTextures[0] = TextureManager.CreateAndroidTexture("/g_level0.png");
		diodsTextures[1] = TextureManager.CreateAndroidTexture("/g_level1.png");
		diodsTextures[2] = TextureManager.CreateAndroidTexture("/g_level2.png");
		diodsTextures[3] = TextureManager.CreateAndroidTexture("/g_level3.png");
		diodsTextures[4] = TextureManager.CreateAndroidTexture("/g_level4.png");
		carBuy[0] = TextureManager.CreateAndroidTexture("/car_buy.png");
		carBuy[1] = TextureManager.CreateAndroidTexture("/car_buy.png");
		iconTextures[0] = TextureManager.CreateAndroidTexture("/g_bkit.png");
		iconTextures[1] = TextureManager.CreateAndroidTexture("/g_boost.png");
		iconTextures[2] = TextureManager.CreateAndroidTexture("/g_brake.png");
		iconTextures[3] = TextureManager.CreateAndroidTexture("/g_engine.png");
		iconTextures[4] = TextureManager.CreateAndroidTexture("/g_susp.png");
		iconTextures[5] = TextureManager.CreateAndroidTexture("/g_tire.png");

		iconSelTextures[0] = TextureManager.CreateAndroidTexture("/g_bkit_s.png");
		iconSelTextures[1] = TextureManager.CreateAndroidTexture("/g_boost_s.png");
		iconSelTextures[2] = TextureManager.CreateAndroidTexture("/g_brake_s.png");
		iconSelTextures[3] = TextureManager.CreateAndroidTexture("/g_engine_s.png");
		iconSelTextures[4] = TextureManager.CreateAndroidTexture("/g_susp_s.png");
		iconSelTextures[5] = TextureManager.CreateAndroidTexture("/g_tire_s.png");

		trackImage = TextureManager.CreateAndroidTexture("/credits_ico.png");
		carTexture = TextureManager.CreateAndroidTexture("/carico_" + (Career.currentKart + 1) + ".png");
		moneyInfo = ApplicationData.defaultFont.encodeDynamicString(Career.points + "");

		int addY = 0;
		int baseY = ApplicationData.screenHeight / 2 + Platform.BASE_BACKGROUND_HEIGHT / 2 - ObjectsCache.topMenuBar.GetHeight() / 2 - ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.greyBar[0].GetHeight() / 2 - iconTextures[0].GetHeight() / 2 + addY;
		// Splits the free width into seven equal gaps around six icons. With screen width 480 and
		// icon width 60, the gap is 120/7 = 17, so buttons start at 17, 94, 171 and so on.
		int xPos = (ApplicationData.screenWidth - iconTextures[0].GetWidth() * 6) / 7;
		// Prices sit one font height above the icons, horizontally centred on each icon.
		m_nPricesY = baseY - ApplicationData.defaultFont.getFontHeight();
		m_nButtonsY = baseY;
		int currentX = xPos;
		for (int i = 0; i < 6; i++) {
			m_nPricesX[i] = currentX + iconTextures[i].GetWidth() / 2;
			m_nButtonsX[i] = currentX;
			UICheckButton button = new UICheckButton(currentX, m_nButtonsY, iconTextures[i], iconSelTextures[i], iconTextures[i], i + BUTTON_FIRST_ID);
			button.setScreen(this);
			addButton(button);
			currentX += iconTextures[0].GetWidth() + xPos;
		}
		// Only the six category buttons exist at this point, which is all CheckCurrentMenuElement
		// touches.
		currentMenuElement = 0;
		CheckCurrentMenuElement();

		m_bBlocked = false;

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_GARAGE_SCREEN_HEADER"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);

		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		// Vertically centres the arrows on the middle of the car icon, which draw places half a
		// font height below the top.
		int imageY = fontHeight / 2 + addY + fontHeight + carTexture.GetHeight() / 2 - ObjectsCache.arrowRight.GetHeight() / 2;
		int rightArrowX = ApplicationData.screenWidth - ObjectsCache.arrowLeft.GetWidth();

		UIAnimatedButtonH arrImg = new UIAnimatedButtonH(rightArrowX, imageY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
		arrImg.setScreen(this);
		arrImg.setAnimDir(1f);
		addButton(arrImg);

		arrImg = new UIAnimatedButtonH(0, imageY, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		arrImg.setScreen(this);
		arrImg.setAnimDir(-1f);
		addButton(arrImg);

		int buttonY = fontHeight / 2 + addY + fontHeight + carTexture.GetHeight() / 2 - carBuy[0].GetHeight() / 2;

		// Centred on the screen and hidden until updateIconShown finds the current kart locked.
		UIButton button = new UIButton(ApplicationData.screenWidth / 2 - carBuy[0].GetWidth() / 2, buttonY, carBuy[0], carBuy[0], carBuy[0], BUTTON_BUYCAR_ID);
		button.setScreen(this);
		addButton(button);
		button.setVisible(false);
	}

	@Override
	public void autoSize() {
	}

	/**
	 * When the base class accepts the button, any ID of 110 or above is treated as a category
	 * choice. The arrow IDs (100, 101) and the buy ID (105) fall below that range. Otherwise only
	 * non-pointer presses are dispatched here; unhandled pointer input returns false.
	 */
	public boolean actionSoftButton(int btn, boolean pointerActon) {
		boolean result = true;

		if (super.actionSoftButton(btn, pointerActon)) {
			if (btn >= BUTTON_FIRST_ID) {
				currentMenuElement = btn - BUTTON_FIRST_ID;
				CheckCurrentMenuElement();
			}
			return result;
		}

		if (!pointerActon) {
			unselectAllButtons();

			if (btn == LEFT_ARROW_ID) {
				onLeftAction();
				return result;
			}
			if (btn == RIGHT_ARROW_ID) {
				onRightAction();
				return result;
			}
			if (btn == BUTTON_BUYCAR_ID) {
				onBuyCar();
				return result;
			}
		}

		result = false;
		return result;
	}

	public void buyUpgrade() {
		// Result -2 and -1 show the not-enough-money and no-more-upgrades messages; any other
		// result counts as a purchase. The money text is rebuilt afterwards because points may
		// have changed.
		int resp = Career.upgradeKart(Career.currentKart, currentMenuElement, false);
		if (resp == -2)
			displayShortPopupWindow("ID_UPGRADE_INFO", "ID_UPGRADE_NO_ENOUGH_MONEY");
		else if (resp == -1)
			displayShortPopupWindow("ID_UPGRADE_INFO", "ID_UPGRADE_NO_MORE_UPGRADES");
		else
			displayShortPopupWindow("ID_UPGRADE_INFO", "ID_UPGRADE_BOUGHT_NITRO");
		moneyInfo = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS") + ApplicationData.defaultFont.encodeDynamicString(" " + Career.points);
	}

	public void displayShortPopupWindow(String headerId, String messageID) {
		// Replaces this screen with a popup and passes this screen along with the message IDs.
		UIScreen.SetCurrentScreen(new NoEnoughMoneyTB(headerId, messageID, this));
	}

	public void draw() {
		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		// On 320-pixel-wide screens the whole kart block shifts down by 4 pixels.
		int addY = ApplicationData.screenWidth == 320 ? 4 : 0;
		int imageY = fontHeight / 2 + addY;

		Graphic2D.DrawImage(carTexture, ApplicationData.screenWidth >> 1, imageY, Graphic2D.HCENTER | Graphic2D.TOP);
		if (!Career.isKartAvailable(Career.currentKart)) {
			// Because + binds tighter than >>, x is (car width + screen width) / 2, which is the
			// right edge of the centred car. With screen 480 and car 200 that is 340.
			Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, kartNames[Career.currentKart]), carTexture.GetWidth() + ApplicationData.screenWidth >> 1, carTexture.GetHeight() / 2 + imageY, 20, 0);
			// For a locked kart, the price is drawn one font height below the name.
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("" + Career.kartCosts[Career.currentKart]), carTexture.GetWidth() + ApplicationData.screenWidth >> 1, fontHeight + imageY + carTexture.GetHeight() / 2, 20, 0);
		} else
			Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, kartNames[Career.currentKart]), carTexture.GetWidth() + ApplicationData.screenWidth >> 1, carTexture.GetHeight() / 2 + imageY, 20, 0);

		if (!Career.isKartAvailable(Career.currentKart))
			Graphic2D.DrawImage(locked, carTexture.GetWidth() / 2 + ApplicationData.screenWidth >> 1, carTexture.GetHeight() * 2 / 3 + imageY, 3);

		Graphic2D.DrawImage(trackImage, trackImage.GetWidth() / 2, ApplicationData.screenHeight / 2 - trackImage.GetHeight() / 2, Graphic2D.LEFT | Graphic2D.TOP);
		Utils.drawString(moneyInfo, trackImage.GetWidth() / 2 + trackImage.GetWidth() + 2, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.LEFT, 0);

		// The stat bars start just below the car icon.
		drawStatistics(ApplicationData.screenWidth - ObjectsCache.menuRedLine.GetWidth() >> 1, carTexture.GetHeight() + imageY);

		int baseY = ApplicationData.screenHeight / 2 + Platform.BASE_BACKGROUND_HEIGHT / 2 - ObjectsCache.topMenuBar.GetHeight() / 2;
		// xPos holds the y of the grey strip. On 800-pixel-wide screens the strip is drawn 16
		// pixels lower.
		int addY2 = ApplicationData.screenWidth == 800 ? 16 : 0;
		int xPos = baseY - (ObjectsCache.greyBar[0].GetHeight() - addY2);
		// Tiles the strip from x = 0 in steps of its width, so the last tile may run past the
		// right edge.
		for (int i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0].GetWidth())
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, xPos, 20);
	}

	@Override
	public void drawWindowForeground() {

		for (int i = 0; i < 6; i++) {
			// For each of the six categories, draws the price of the next upgrade, a plus marker
			// at the icon's right edge when the player can afford it, and a level indicator. The
			// fully-lit indicator is used once no upgrade remains.
			Upgrade u = Career.getNextUpgrade(Career.currentKart, i);
			// draw upgrade cost
			// draw plus button
			if (u != null) {
				Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("" + u.cost), m_nPricesX[i], m_nPricesY, 3, 0);
				if (Career.points >= u.cost)
					Graphic2D.DrawImage(plusTexture, m_nButtonsX[i] + iconTextures[0].GetWidth(), m_nButtonsY, 3);
				int level = u.level + 1;
				KartUpgrades upgrades = Career.kartUpgrades[Career.currentKart];
				// The indicator index is the owned upgrade level plus one, read from
				// Career.playerKarts. It must stay within 0..4 to index diodsTextures.
				level = Career.playerKarts[Career.currentKart].upgradeLevels[i] + 1;
				// draw diods
				Graphic2D.DrawImage(diodsTextures[level], m_nButtonsX[i], m_nButtonsY, Graphic2D.LEFT | Graphic2D.TOP);
			} else {
				Graphic2D.DrawImage(diodsTextures[4], m_nButtonsX[i], m_nButtonsY, Graphic2D.LEFT | Graphic2D.TOP);
			}

		}
	}

	/**
	 * Buys only for an owned kart, then refreshes the icon and button state. It returns true
	 * either way, so the key is always consumed.
	 */
	public boolean leftSoftButton() {
		if (Career.isKartAvailable(Career.currentKart)) {
			buyUpgrade();
			updateIconShown();
		}
		return true;

	}

	public void smsSentFailed(Object data) {
	}

	protected void onBuyCar() {
		// The visibility check means a buy press does nothing while the current kart is already
		// owned.
		if (findByID(BUTTON_BUYCAR_ID).getVisible()) {
			// Equal points are enough to buy: with 500 points and a cost of 300, 200 remain and
			// the kart is unlocked at once.
			if (Career.points >= Career.kartCosts[Career.currentKart]) {
				Career.points -= Career.kartCosts[Career.currentKart];
				moneyInfo = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS") + ApplicationData.defaultFont.encodeDynamicString(" " + Career.points);
				Career.isKartAvailable[Career.currentKart] = true;
				findByID(BUTTON_BUYCAR_ID).setVisible(false);
				EnableButtons();
				CheckCurrentMenuElement();
			} else {
				displayShortPopupWindow("ID_UPGRADE_INFO", "ID_UPGRADE_NO_ENOUGH_MONEY");
			}
		}
	}

	public boolean onFireAction() {
		return leftSoftButton();
	}

	public boolean onLeftAction() {
		// Wraps below zero to the last index, so with NUM_MENU_ELEMENTS 3, going left from kart 0
		// reaches kart 2.
		Career.currentKart--;
		if (Career.currentKart < 0)
			Career.currentKart = NUM_MENU_ELEMENTS - 1;
		updateIconShown();
		return true;
	}

	public boolean onRightAction() {
		// Wraps back to zero at NUM_MENU_ELEMENTS, so going right from kart 2 reaches kart 0.
		Career.currentKart++;
		if (Career.currentKart == NUM_MENU_ELEMENTS)
			Career.currentKart = 0;
		updateIconShown();
		return true;
	}

	public void onUpdate(float delay) {
		lifeTime += delay;
		// A negative offset halves each frame toward zero, for example -16, -8, -4. A positive
		// offset is left unchanged.
		if (kartOffset < 0.0f) {
			kartOffset /= 2;
		}

		// The step is truncated to an int. With delay 0.5 it moves 20 pixels, but any delay below
		// 0.025 gives a step of 0.
		scrollX -= (int) (SCROLL_SPEED * delay);
		if (scrollX < scrollXMax) {
			scrollX = ApplicationData.screenWidth;
		}
	}

	public boolean rightSoftButton() {
		// Leaves the garage for a new season track-selection screen.
		UIScreen.SetCurrentScreen(new SelectTrack_Season());
		return true;
	}

	public boolean selectLeftAction() {
		boolean result = true;

		// Returns false when no left-arrow button is found.
		UIButton b = findByID(LEFT_ARROW_ID);
		if (b != null)
			b.setSelect(true);
		else
			result = false;
		return result;
	}

	public boolean selectRightAction() {
		boolean result = true;

		// Returns false when no right-arrow button is found.
		UIButton b = findByID(RIGHT_ARROW_ID);
		if (b != null)
			b.setSelect(true);
		else
			result = false;
		return result;
	}
}
