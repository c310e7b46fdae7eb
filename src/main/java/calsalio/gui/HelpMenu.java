/*
 * Lists two help topics: item 0 opens a text box with help on the controls, and item 1 opens the
 * game-mode help list. A selection arrives either from the left soft button, carrying the current
 * item, or as a press whose action value is the item index plus 1000. Both routes go through
 * currentItemSelected. The back soft button returns to the in-game menu or to the main menu,
 * depending on the game's generalGameMode.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class HelpMenu extends ListFunnyAnimation
{
    public HelpMenu()
    {
        super();

        append(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS"));
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_GAME_MODES"));

        setSoftButtonImage(ObjectsCache.menuSbOK,   ObjectsCache.menuSbOK_a,
                           ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));

        // Highlights the first item on entry; onFocusBack does the same when focus returns from a
        // sub-screen.
        currentItem = 0;
    }

    @Override
    public void currentItemChanged(int nOld, int nNew)
    {
    }

    @Override
    public void currentItemSelected(final int nItemID)
    {
        // Item 1 hands off to the game-mode list; every other index builds a text box here.
        if (nItemID == 1)
        {
            UIScreen.SetCurrentScreen(new HelpMenuGameModes());
        }
        else
        {
            if (nItemID != 1)
            {
                // The text box takes this menu as its last argument, and its caption and text are
                // filled per item below.
                UITextBox helpTB = new MainTextBox(Platform.DEFAULT_TEXTBOX_X,
                                               Platform.DEFAULT_TEXTBOX_Y,
                                               ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                                               Platform.DEFAULT_TEXTBOX_H,
                                               true, this);
                
                String csText = "";

                switch (nItemID)
                {
                    case 0:
                        helpTB.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS"));
                        break;
                }

                switch (nItemID)
                {
                    case 0:
                        // Touch-screen devices get a separate key for the controls text.
                        csText = ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.isTouchScreen ? "HELP_CONTROLS_TS" : "HELP_CONTROLS");
                        break;

                    // Index 2 gets the achievement help text but no caption; any other index
                    // leaves the text empty.
                    case 2:
                        csText = ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_ACHIEVEMENTS");
                        break;
                }

                helpTB.setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
                helpTB.autoSize();
                helpTB.setText(csText, "+");
                
                UIScreen.SetCurrentScreen(helpTB);
            }
        }
    }

    @Override
    public boolean actionSoftButton(int nActionVar, boolean bSelectAction)
    {
        boolean bHandled;

        // Select actions go to the base list. Presses carry the item index plus 1000, so 1001
        // opens item 1, the game-mode list.
        if (bSelectAction)
        {
            bHandled = super.actionSoftButton(nActionVar, bSelectAction);
        }
        else
        {
            currentItemSelected(nActionVar - 1000);
            bHandled = true;
        }

        return bHandled;
    }

    @Override
    public boolean leftSoftButton()
    {
        currentItemSelected(currentItem);
        return true;
    }

    @Override
    public void onFocusBack()
    {
        super.onFocusBack();
        currentItem = 0;
    }

    /**
     * Returns to MainMenu when generalGameMode is 3, and to InGameMainMenu otherwise.
     */
    @Override
    public boolean rightSoftButton()
    {
        if (ApplicationData.getGame().generalGameMode != 3)
        {
            UIScreen.SetCurrentScreen(new InGameMainMenu());
        }
        else
        {
            UIScreen.SetCurrentScreen(new MainMenu());
        }
        
        return true;
    }
}
