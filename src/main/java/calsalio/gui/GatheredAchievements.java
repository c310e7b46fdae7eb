/*
 * Shows 23 achievements one at a time, each with an unlocked or locked icon, a counter, a short
 * name, an optional extra line, a long description in a floating text box and a status line. The
 * constructor places two arrow buttons and the info box, then fills the cached strings. Left and
 * right actions step the static index with wrap-around and rebuild those strings, which draw
 * renders on every call. Clean frees the two icon textures when the back soft button leaves the
 * screen, and onFocusBack reloads them if they are missing.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIFloatingTextBox;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class GatheredAchievements extends MainScreen
{
    /**
     * Index of the achievement shown, 0 to 22. It is static and so shared, but the constructor
     * resets it to 0 for every new screen.
     */
    public static int selectedAchiev = 0;

    /**
     * Strings cached by updateAchievementInfo and drawn by draw: the counter, the short name, the
     * extra line for indices 20 and up, and the locked or unlocked status.
     */
    private String csText1;
    private String csText2;
    private String csText3;
    private String csText4;

    /**
     * These IDs link the arrow buttons to actionSoftButton and to the findByID lookups in the
     * select methods.
     */
    private final int LEFT_ARROW_ID = 100;
    private final int RIGHT_ARROW_ID = 101;

    /**
     * Vertical extent and width of the info box, fixed once in the constructor.
     */
    private int nStartBoxY = 0;
    private int nStopBoxY = 0;
    private int nBoxWidth = 0;

    /**
     * Index 0 is the unlocked icon and index 1 the locked one; draw picks by completion state.
     */
    private CGAndroidTexture[] achievImages = null;
    private UIFloatingTextBox infoBox;
    
    public GatheredAchievements()
    {
        super();
        
        selectedAchiev = 0;

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACHIEVEMENTS_HEADER"));
        setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setDrawTitle(false);
        
        achievImages = new CGAndroidTexture[2];
        achievImages[0] = TextureManager.CreateAndroidTexture("/achi_yes.png");
        achievImages[1] = TextureManager.CreateAndroidTexture("/achi_no.png");

        // Top of the grey bar below the top menu bar, plus half the bar's height, minus half the
        // arrow's height, so the arrows sit vertically centred on the bar.
        int nYpos = ApplicationData.screenHeight / 2 -
                    Platform.BASE_BACKGROUND_HEIGHT / 2 +
                    ObjectsCache.topMenuBar.GetHeight() +
                    ObjectsCache.greyBar[0].GetHeight() / 2 -
                    ObjectsCache.arrowLeft.GetHeight() / 2;
        
        // Each arrow is inset two soft-button widths from its edge of the centred background, and
        // both are shifted by half the left arrow's width.
        int nXPosLeft = ApplicationData.screenWidth / 2 -
                        Platform.BASE_BACKGROUND_WIDTH / 2 +
                        ObjectsCache.menuSbOK.GetWidth() * 2 -
                        ObjectsCache.arrowLeft.GetWidth() / 2;

        int nXPosRight = ApplicationData.screenWidth / 2 +
                         Platform.BASE_BACKGROUND_WIDTH / 2 -
                         ObjectsCache.menuSbOK.GetWidth() * 2 -
                         ObjectsCache.arrowLeft.GetWidth() / 2;

        UIAnimatedButtonH arrowButton = new UIAnimatedButtonH(nXPosRight, nYpos, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
        arrowButton.setScreen(this);
        arrowButton.setAnimDir(1.0f);
        addButton(arrowButton);

        arrowButton = new UIAnimatedButtonH(nXPosLeft, nYpos, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
        arrowButton.setScreen(this);
        arrowButton.setAnimDir(-1.0f);
        addButton(arrowButton);

        // Places the box four font lines plus one soft button above the background's bottom edge.
        // For example, screen height 320, background 320, soft button 40 and font 20 give 160 +
        // 160 - 40 - 80 = 200.
        nStartBoxY = ApplicationData.screenHeight / 2 +
                     Platform.BASE_BACKGROUND_HEIGHT / 2 -
                     ObjectsCache.menuSbOK.GetHeight() -
                     ApplicationData.getFontByID(0).getFontHeight() * 4;

        // Keeps the box in the lower half of the screen: with a 40-pixel font the same sums give
        // 120, which is raised to 160.
        if (nStartBoxY < ApplicationData.screenHeight / 2)
        {
            nStartBoxY = ApplicationData.screenHeight / 2;
        }
        
        // The box is three font lines tall, for example 60 pixels with a 20-pixel font.
        nStopBoxY = nStartBoxY + ApplicationData.getFontByID(0).getFontHeight() * 3;
        nBoxWidth = ApplicationData.screenWidth - 4;
        
        // The box width is the screen width minus 4, so x = 2 leaves a 2-pixel margin on each
        // side.
        infoBox = new UIFloatingTextBox(false, (ApplicationData.screenWidth - nBoxWidth) / 2, nStartBoxY, nBoxWidth, nStopBoxY - nStartBoxY);

        // This call must come after infoBox is created, because updateAchievementInfo writes into
        // it.
        updateAchievementInfo();
    }
    
    /**
     * Rebuilds every cached string for selectedAchiev from translation keys suffixed with the
     * index. For example, index 4 reads ID_ACH_SHORT_4 and ID_ACH_LONG_4 and shows "5 / 23".
     */
    private void updateAchievementInfo()
    {
        csText1 = ApplicationData.defaultFont.encodeDynamicString((selectedAchiev + 1) + " / 23");
        csText2 = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_SHORT_" + selectedAchiev);

        // Only indices 20 to 22 get the ID_ACH_QR line; lower indices draw an empty string in that
        // slot.
        if (selectedAchiev < 20)
        {
            csText3 = "";
        }
        else
        {
            csText3 = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_QR");
        }

        if (ApplicationData.achievements.isAchievementCompleted(selectedAchiev))
        {
            csText4 = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UNLOCKED");
        }
        else
        {
            csText4 = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LOCKED");
        }
        
        infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_LONG_" + selectedAchiev));
    }

    /**
     * Releases both icon textures and drops the array. draw needs the textures again, so
     * onFocusBack reloads them when the array is null.
     */
    protected void Clean()
    {
        for (int i = 0; i < achievImages.length; i++)
        {
            TextureManager.DeleteAndroidTexture(achievImages[i]);
            achievImages[i] = null;
        }

        achievImages = null;
    }

    @Override
    public boolean actionSoftButton(int nActionVar, boolean bSelectAction)
    {
        boolean bHandled = true;

        // The base class gets the first chance. The arrow IDs are acted on only when it declines
        // and the action is not a select action.
        if (!super.actionSoftButton(nActionVar, bSelectAction))
        {
            if (!bSelectAction)
            {
                // Clears any highlight set by selectLeftAction or selectRightAction before the
                // index moves.
                unselectAllButtons();

                switch (nActionVar)
                {
                    case (LEFT_ARROW_ID):
                    {
                        onLeftAction();
                        return bHandled;
                    }

                    case (RIGHT_ARROW_ID):
                    {
                        onRightAction();
                        return bHandled;
                    }
                }
            }

            // Reached for select actions and for unknown IDs, so the caller sees the action as
            // unhandled.
            bHandled = false;
        }

        return bHandled;
    }

    /**
     * The layout is fixed in the constructor, so nothing is recomputed here.
     */
    @Override
    public void autoSize()
    {
    }

    @Override
    public void draw()
    {
        // Top of the grey bar, directly under the top menu bar inside the centred background.
        final int nBarYPos = ApplicationData.screenHeight / 2 -
                             Platform.BASE_BACKGROUND_HEIGHT / 2 +
                             ObjectsCache.topMenuBar.GetHeight();
        
        // Tiles both bar layers from x = 0 across the full screen width, stepping by the width of
        // the first layer.
        for (int i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0].GetWidth())
        {
            Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nBarYPos, 20);
            Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nBarYPos, 36);
        }

        final int nXPos = ApplicationData.screenWidth/2;
        // Vertical centre of the grey bar; the icon is drawn here, centred on the screen's
        // horizontal middle.
        final int nYPos = ApplicationData.screenHeight / 2 -
                          Platform.BASE_BACKGROUND_HEIGHT / 2 +
                          ObjectsCache.topMenuBar.GetHeight() +
                          ObjectsCache.greyBar[0].GetHeight() / 2;
        
        if (ApplicationData.achievements.isAchievementCompleted(selectedAchiev))
        {
            Graphic2D.DrawImage(achievImages[0], nXPos, nYPos, 3);
        }
        else
        {
            Graphic2D.DrawImage(achievImages[1], nXPos, nYPos, 3);
        }
        
        // Text starts at the bar's bottom edge and moves down one font line for each string.
        int nPosY = nYPos + ObjectsCache.greyBar[0].GetHeight() / 2;
        
        Utils.drawString(csText1, (ApplicationData.screenWidth >> 1), nPosY, 17, 0);
        nPosY += ApplicationData.getFontByID(0).getFontHeight();
        
        Utils.drawString(csText2, (ApplicationData.screenWidth >> 1), nPosY, 17, 0);
        nPosY += ApplicationData.getFontByID(0).getFontHeight();
        
        Utils.drawString(csText3, (ApplicationData.screenWidth >> 1), nPosY, 17, 0);
        infoBox.draw();

        // The lock status sits at the bottom, one soft-button height above the screen edge.
        Utils.drawString(csText4, (ApplicationData.screenWidth >> 1), ApplicationData.screenHeight - ObjectsCache.menuSbOK.GetHeight(), 33, 0);
    }

    /**
     * Returning false leaves the left soft button unhandled here, and through onFireAction the
     * fire action as well.
     */
    @Override
    public boolean leftSoftButton()
    {
        return false;
    }

    @Override
    public boolean onFireAction()
    {
        return leftSoftButton();
    }

    /**
     * Recreates the icons only after Clean has released them, so returning to a screen that still
     * holds them loads nothing.
     */
    @Override
    public void onFocusBack()
    {
        super.onFocusBack();
        
        if (achievImages == null)
        {
            achievImages = new CGAndroidTexture[2];
            achievImages[0] = TextureManager.CreateAndroidTexture("/achi_yes.png");
            achievImages[1] = TextureManager.CreateAndroidTexture("/achi_no.png");
        }
    }

    /**
     * Steps back with wrap-around: from 0 it goes to 22.
     */
    @Override
    public boolean onLeftAction()
    {
        selectedAchiev--;

        if (selectedAchiev < 0)
        {
            selectedAchiev = 22;
        }

        updateAchievementInfo();
        
        return true;
    }

    /**
     * Steps forward with wrap-around: from 22 it goes to 0.
     */
    @Override
    public boolean onRightAction()
    {
        selectedAchiev++;
        
        if (selectedAchiev >= 23)
        {
            selectedAchiev = 0;
        }

        updateAchievementInfo();

        return true;
    }

    /**
     * Frees the icon textures before switching to a new SelectGameMode screen.
     */
    @Override
    public boolean rightSoftButton()
    {
        Clean();

        UIScreen.SetCurrentScreen(new SelectGameMode());
        return true;
    }

    /**
     * Only highlights the left arrow and does not move the index. It returns false when no button
     * has that ID.
     */
    @Override
    public boolean selectLeftAction()
    {
        boolean bHandled = true;

        UIButton button = findByID(LEFT_ARROW_ID);

        if (button != null)
        {
            button.setSelect(true);
        }
        else
        {
            bHandled = false;
        }

        return bHandled;
    }

    /**
     * Same as selectLeftAction, but for the right arrow.
     */
    @Override
    public boolean selectRightAction()
    {
        boolean bHandled = true;

        UIButton button = findByID(RIGHT_ARROW_ID);

        if (button != null)
        {
            button.setSelect(true);
        }
        else
        {
            bHandled = false;
        }

        return bHandled;
    }
}
