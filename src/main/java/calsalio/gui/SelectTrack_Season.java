/*
 * Builds the career screen shown before a season race. It loads the icon, country, credits and
 * weather textures. It places three icon buttons in a row on the bottom grey bar, and on each draw
 * it paints the country image, the wrapped race name, the grey bar and the current career points.
 * The constructor calls onFocusBack before it reads iconImages[0] sizes for the button layout, so
 * that order must stay. Button presses switch to the garage, the race loader or the season
 * ranking, and the right soft button frees the textures through Clean before returning to mode
 * selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class SelectTrack_Season extends MainScreen {
    public static int NUM_MENU_ELEMENTS = 4;
    private final int BUTTON_GARAGE_ID = 100;
    private final int BUTTON_PLAY_ID = 101;
    private final int BUTTON_RANKING_ID = 102;
    private int menuID = 0;
    private Vector textLines = new Vector();
    private CGAndroidTexture countryImage = null;
    private CGAndroidTexture trackImage = null;
    /**
     * Normal and selected icons are indexed as garage, play, shop and rank; index 2 is loaded but
     * no button is built from it.
     */
    private CGAndroidTexture[] iconImages = new CGAndroidTexture[4];
    private CGAndroidTexture[] iconSelImages = new CGAndroidTexture[4];
    /**
     * Stays null until the first onFocusBack, and the null check there keeps later focus returns
     * from loading the three weather textures again; Clean deletes them and sets the field back to
     * null.
     */
    private CGAndroidTexture[] weatherImages = null;
    private int[] temperatureInfo = new int[]{24, 33, 20, 22, 23, 21, 23, 28, 20, 21, 27, 28, 25, 31, 22, 22, 33, 31, 28};
    /**
     * The cached points label is paired with money, the Career.points value it was built from, so
     * draw rebuilds the string only when the points differ.
     */
    private String moneyInfo;
    private int money;

    public SelectTrack_Season() {
        TextureManager.ClearAndroidTextures();
        this.drawTitle = true;
        // The number goes through encodeDynamicString before it is appended to the translated
        // label, the same steps draw repeats when points change.
        this.moneyInfo = new StringBuilder(String.valueOf(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS"))).append(ApplicationData.defaultFont.encodeDynamicString(" " + Career.points)).toString();
        this.money = Career.points;
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_SCREEN_HEADER"));
        setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setDrawTitle(false);
        // A negative raceID is raised to 0 because it indexes Career.countryImageNames and forms
        // the race name key.
        Career.isQualificationRound = true;
        if (Career.raceID < 0) {
            Career.raceID = 0;
        }
        // Textures must exist before the layout below reads iconImages[0] width and height.
        onFocusBack();
        // The name key is 1-based: raceID 0 reads ID_TRACKSEL_NAME1. The text is split at '+' and
        // wrapped to the screen width minus 4 pixels.
        this.textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (Career.raceID + 1)), "+", ApplicationData.screenWidth - 4);
        // y starts at the bottom of the centred background and moves up by half the top bar and
        // one grey bar height. The next line then shifts it so an icon sits vertically centred on
        // that grey bar.
        int y = (((ApplicationData.screenHeight / 2) + (Platform.BASE_BACKGROUND_HEIGHT / 2)) - (ObjectsCache.topMenuBar.GetHeight() / 2)) - ObjectsCache.greyBar[0].GetHeight();
        y = (y + (ObjectsCache.greyBar[0].GetHeight() / 2)) - (this.iconImages[0].GetHeight() / 2);
        // The gap between icons is a fifth of an icon width. Example: 100-pixel icons on an
        // 800-wide screen give xEdge 20, x = 400-10-100 = 290 and x2 = 290-20-50 = 220, so the
        // buttons start at 220, 340 and 460.
        int xEdge = this.iconImages[0].GetWidth() / 5;
        int x = ((ApplicationData.screenWidth / 2) - (xEdge / 2)) - this.iconImages[0].GetWidth();
        int x2 = x - xEdge - (this.iconImages[0].GetWidth() / 2);
        // Each button takes the plain icon as its first and third image and the _s icon as its
        // second; IDs 100 to 102 are the values actionSoftButton tests.
        UIButton button = new UIButton(x2, y, this.iconImages[0], this.iconSelImages[0], this.iconImages[0], BUTTON_GARAGE_ID);
        button.setScreen(this);
        addButton(button);
        x2 += this.iconImages[0].GetWidth() + xEdge;
        button = new UIButton(x2, y, this.iconImages[1], this.iconSelImages[1], this.iconImages[1], BUTTON_PLAY_ID);
        button.setScreen(this);
        addButton(button);
        x2 += this.iconImages[0].GetWidth() + xEdge;
        // The third button takes icon index 3, passing over the shop icon at index 2.
        button = new UIButton(x2, y, this.iconImages[3], this.iconSelImages[3], this.iconImages[3], BUTTON_RANKING_ID);
        button.setScreen(this);
        addButton(button);
    }

    /**
     * Draws amount squares 6 pixels apart, centred horizontally at y. The square after currentDot
     * is white and the rest are red, and the white one wraps back to the first square. Example:
     * amount 4 and currentDot 3 give selected 0, and posX is (width-24)/2.
     */
    private void drawDots(int amount, int currentDot, int space, int y) {
        int selected = (currentDot + 1) % amount;
        if (amount > 0) {
            int step = 6;
            int posX = (ApplicationData.screenWidth - (amount * step)) / 2;
            for (int i = 0; i < amount; i++) {
                Graphic2D.DrawImage(i == selected ? ObjectsCache.menuWhiteSquare : ObjectsCache.menuRedSquare, (i * step) + posX, y, 33);
            }
        }
    }

    /**
     * Deletes the textures this screen created and nulls the fields. The weather array is indexed
     * directly, so onFocusBack must have run first.
     */
    protected void Clean() {
        int i = 0;
        while (i < 11) {
            TextureManager.DeleteAndroidTexture(this.countryImage);
            this.countryImage = null;
            TextureManager.DeleteAndroidTexture(this.trackImage);
            this.trackImage = null;
            i++;
        }
        this.countryImage = null;
        this.trackImage = null;
        TextureManager.DeleteAndroidTexture(this.weatherImages[0]);
        TextureManager.DeleteAndroidTexture(this.weatherImages[1]);
        TextureManager.DeleteAndroidTexture(this.weatherImages[2]);
        this.weatherImages = null;
        // Each icon slot is null-checked before it is deleted, and both arrays are then dropped.
        if (this.iconImages != null && this.iconSelImages != null) {
            for (int c = 0; c < 4; c++) {
                if (this.iconImages[c] != null) {
                    TextureManager.DeleteAndroidTexture(this.iconImages[c]);
                }
                if (this.iconSelImages[c] != null) {
                    TextureManager.DeleteAndroidTexture(this.iconSelImages[c]);
                }
            }
            this.iconImages = null;
            this.iconSelImages = null;
        }
    }

    /**
     * MainScreen handles the command first. Only when it declines and the press is short are the
     * three button IDs dispatched. The method returns true when the command was handled, and false
     * for long presses or unknown IDs.
     */
    public boolean actionSoftButton(int commandID, boolean isLongClick) {
        boolean ret = true;
        if (!super.actionSoftButton(commandID, isLongClick)) {
            if (!isLongClick) {
                // Button highlights are cleared before any screen switch.
                unselectAllButtons();
                if (commandID == BUTTON_GARAGE_ID) {
                    UIScreen.SetCurrentScreen(new GarageScreen());
                    return ret;
                } else if (commandID == BUTTON_PLAY_ID) {
                    // Play copies the career race into SelectTrack.selectedTrack and sets the race
                    // to 3 laps before the loading screen starts.
                    SelectTrack.selectedTrack = Career.raceID;
                    Career.lapNo = 3;
                    UIScreen.SetCurrentScreen(new LoadingLevelScreen());
                    return ret;
                } else if (commandID == BUTTON_RANKING_ID) {
                    UIScreen.SetCurrentScreen(new SummarySeasonTablePreview());
                    return ret;
                }
            }
            ret = false;
        }
        return ret;
    }

    /**
     * Returning false reports left and right navigation as not handled.
     */
    public boolean onLeftAction() {
        return false;
    }

    public boolean onRightAction() {
        return false;
    }

    /**
     * Creates the icon, credits and country textures on every call, the constructor's call
     * included. The country image comes from Career.raceID, so raceID must be a valid index into
     * countryImageNames.
     */
    public void onFocusBack() {
        super.onFocusBack();
        this.iconImages[0] = TextureManager.CreateAndroidTexture("/c_garage.png");
        this.iconImages[1] = TextureManager.CreateAndroidTexture("/c_play.png");
        this.iconImages[2] = TextureManager.CreateAndroidTexture("/c_shop.png");
        this.iconImages[3] = TextureManager.CreateAndroidTexture("/c_rank.png");
        this.iconSelImages[0] = TextureManager.CreateAndroidTexture("/c_garage_s.png");
        this.iconSelImages[1] = TextureManager.CreateAndroidTexture("/c_play_s.png");
        this.iconSelImages[2] = TextureManager.CreateAndroidTexture("/c_shop_s.png");
        this.iconSelImages[3] = TextureManager.CreateAndroidTexture("/c_rank_s.png");
        // trackImage holds the credits icon, which draw places to the left of the points text.
        this.trackImage = TextureManager.CreateAndroidTexture("/credits_ico.png");
        this.countryImage = TextureManager.CreateAndroidTexture(Career.countryImageNames[Career.raceID]);
        if (this.weatherImages == null) {
            this.weatherImages = new CGAndroidTexture[3];
            this.weatherImages[2] = TextureManager.CreateAndroidTexture("/w_rainy.png");
            this.weatherImages[1] = TextureManager.CreateAndroidTexture("/w_cloudly.png");
            this.weatherImages[0] = TextureManager.CreateAndroidTexture("/w_sunny.png");
        }
    }

    /**
     * The left soft button does nothing here, and fire is routed to it, so both return false.
     */
    public boolean leftSoftButton() {
        return false;
    }

    /**
     * Clean runs before the screen switch so this screen's textures are deleted.
     */
    public boolean rightSoftButton() {
        Clean();
        UIScreen.SetCurrentScreen(new SelectGameMode());
        return true;
    }

    public boolean onFireAction() {
        return leftSoftButton();
    }

    public void autoSize() {
    }

    /**
     * The points label is rebuilt only when Career.points moved since the last build, for example
     * after a race raised it from 120 to 150.
     */
    public void draw() {
        if (this.money != Career.points) {
            this.moneyInfo = new StringBuilder(String.valueOf(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_POINTS"))).append(ApplicationData.defaultFont.encodeDynamicString(" " + Career.points)).toString();
            this.money = Career.points;
        }
        // Line spacing is 90% of font 0's height, so a 20-pixel font gives 18-pixel rows.
        int fontHeight = (ApplicationData.getFontByID(0).getFontHeight() * 9) / 10;
        int menuDistFromEdge = ApplicationData.screenWidth == 1280 ? 2 : 0;
        int textY = (((ApplicationData.screenHeight / 2) - (Platform.BASE_BACKGROUND_HEIGHT / 2)) + ObjectsCache.topMenuBar.GetHeight()) + (ApplicationData.defaultFont.getFontHeight() * menuDistFromEdge);
        int startX = (ApplicationData.screenWidth / 2) - (Platform.BASE_BACKGROUND_WIDTH / 2);
        // The country image is centred vertically on a band as tall as both grey bars together.
        // The band starts greyBar[1]'s height above the lower edge of the top menu bar.
        int y = (((ApplicationData.screenHeight / 2) - (Platform.BASE_BACKGROUND_HEIGHT / 2)) + ObjectsCache.topMenuBar.GetHeight()) - ObjectsCache.greyBar[1].GetHeight();
        y = (y + ((ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.greyBar[1].GetHeight()) / 2)) - (this.countryImage.GetHeight() / 2);
        // On a 480-wide screen the image moves right to leave one and a half image widths at the
        // right edge, and it rises 15 pixels. A 60-pixel image gives startX = 480-60-30 = 390.
        if (ApplicationData.screenWidth == 480) {
            startX = (ApplicationData.screenWidth - this.countryImage.GetWidth()) - (this.countryImage.GetWidth() / 2);
            y -= 15;
        }
        Graphic2D.DrawImage(this.countryImage, startX, y, 20);
        // Name lines start at the country image's y and step down fontHeight each, centred on the
        // screen.
        for (int i = 0; i < this.textLines.size(); i++) {
            Utils.drawString((String) this.textLines.elementAt(i), ApplicationData.screenWidth / 2, (i * fontHeight) + y, 17, 0);
        }
        // y is recomputed to the same grey bar row the constructor used for the buttons, and the
        // bar image is tiled across the full width.
        y = ((ApplicationData.screenHeight / 2) + (Platform.BASE_BACKGROUND_HEIGHT / 2)) - (ObjectsCache.topMenuBar.GetHeight() / 2);
        y -= ObjectsCache.greyBar[0].GetHeight();
        for (int x = 0; x < ApplicationData.screenWidth; x += ObjectsCache.greyBar[0].GetWidth()) {
            Graphic2D.DrawImage(ObjectsCache.greyBar[0], x, y, 20);
        }
        // The icon and the points text share a y two thirds of greyBar[1]'s height above the bar.
        // The text starts at one and a half icon widths plus 2 pixels.
        Graphic2D.DrawImage(this.trackImage, this.trackImage.GetWidth() / 2, y - ((ObjectsCache.greyBar[1].GetHeight() * 2) / 3), 3);
        Utils.drawString(this.moneyInfo, (this.trackImage.GetWidth() / 2) + this.trackImage.GetWidth() + 2, y - ((ObjectsCache.greyBar[1].GetHeight() * 2) / 3), 6, 0);
        y += ObjectsCache.greyBar[0].GetHeight() / 2;
        int x = ApplicationData.screenWidth / 2;
    }
}
