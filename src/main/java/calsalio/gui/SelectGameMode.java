package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

/**
 * Championship hub, opened from the main menu. Rows: continue the saved championship (only while
 * one is under way, Career.raceID >= 0) at its race screen; start a new one (confirming the loss
 * of the saved one first) with the player's nick; the achievements. Back returns to the main menu.
 * selectedGameMode tells the screens the race kind: 1 championship, 2 single race.
 */
public class SelectGameMode extends ListFunnyAnimation
{
    public static int selectedGameMode = 0;

    private int CONTINUE_ID = -1;
    private int NEW_ID = 0;
    private int ACHIEVEMENTS_ID = 1;

    public SelectGameMode()
    {
        if (Career.raceID >= 0)
        {
            append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CONTINUE"));
            CONTINUE_ID = 0;
            NEW_ID++;
            ACHIEVEMENTS_ID++;
        }
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NEW_CHAMPIONSHIP"));
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACHIEVEMENTS_HEADER"));

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
    }

    public void currentItemSelected(int nID)
    {
        if (nID == CONTINUE_ID)
        {
            UIScreen.SetCurrentScreen(new SelectTrack_Season());
        }
        else if (nID == NEW_ID)
        {
            if (Career.raceID >= 0)
                UIScreen.SetCurrentScreen(new ResetAplicationDataTB(ResetAplicationDataTB.REASON_NEW_CHAMPIONSHIPS));
            else
                UIScreen.SetCurrentScreen(new EditChampionshipsUserName());
        }
        else if (nID == ACHIEVEMENTS_ID)
        {
            UIScreen.SetCurrentScreen(new GatheredAchievements());
        }
    }

    public boolean leftSoftButton()
    {
        currentItemSelected(currentItem);
        return true;
    }

    public boolean rightSoftButton()
    {
        UIScreen.SetCurrentScreen(new MainMenu());
        return true;
    }
}
