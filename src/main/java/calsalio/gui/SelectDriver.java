package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

/**
 * Picks one of the two drivers of SelectTeam.selectedTeam: left and right (or a touch on the
 * driver's half of the screen) choose, the chosen one is drawn in the red font. OK keeps it in
 * driverID (and in the career in championship mode) and goes on to the kart choice of a single
 * race, or back to the championship hub; back returns to the team choice.
 */
public class SelectDriver extends MainScreen
{
    public static int driverID = 0;

    private static final int DRIVER_ID = 300;

    private int selectedDriver;

    public SelectDriver(int _selectedDriver)
    {
        selectedDriver = _selectedDriver;
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TEAM_NAME" + (SelectTeam.selectedTeam + 1)));
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
    }

    public void draw()
    {
        int fontHeight = ApplicationData.defaultFont.getFontHeight();
        for (int d = 0; d < 2; d++)
        {
            int x = ApplicationData.screenWidth * (1 + 2 * d) / 4;
            int y = ApplicationData.screenHeight / 2 - fontHeight;
            int font = d == selectedDriver ? 1 : 0;
            String key = (SelectTeam.selectedTeam + 1) + "_" + (d + 1);
            Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NAME_" + key), x, y, 17, font);
            Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SURNAME_" + key), x, y + fontHeight, 17, font);
        }
    }

    protected int findIDAt(int x, int y)
    {
        return DRIVER_ID + (x < ApplicationData.screenWidth / 2 ? 0 : 1);
    }

    public boolean actionSoftButton(int buttonID, boolean pressed)
    {
        if (buttonID != DRIVER_ID && buttonID != DRIVER_ID + 1)
            return super.actionSoftButton(buttonID, pressed);
        selectedDriver = buttonID - DRIVER_ID;
        return true;
    }

    public boolean onLeftAction()
    {
        selectedDriver = 0;
        return true;
    }

    public boolean onRightAction()
    {
        selectedDriver = 1;
        return true;
    }

    public boolean onFireAction()
    {
        return leftSoftButton();
    }

    public boolean leftSoftButton()
    {
        driverID = selectedDriver;
        if (SelectGameMode.selectedGameMode == 1)
        {
            Career.driverID = selectedDriver;
            UIScreen.SetCurrentScreen(new SelectGameMode());
        }
        else
        {
            UIScreen.SetCurrentScreen(new CarSelectionScreen());
        }
        return true;
    }

    public boolean rightSoftButton()
    {
        UIScreen.SetCurrentScreen(new SelectTeam(SelectTeam.selectedTeam));
        return true;
    }
}
