/*
 * Lists two game-mode help topics and, when one is chosen, opens a text box with the matching
 * caption and text. A topic is chosen through the left soft button or by a press whose value is
 * the item index plus 1000. The box takes this list as its last argument. The back soft button
 * returns to HelpMenu, and the left and right actions switch to a new Options screen and a new
 * AboutTB screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class HelpMenuGameModes extends ListFunnyAnimation
{
    public HelpMenuGameModes()
    {
        super();

        append(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_SINGLE_RACE"));
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));

        setSoftButtonImage(ObjectsCache.menuSbOK,   ObjectsCache.menuSbOK_a,
                           ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

        // The caption is set here only when generalGameMode is 3.
        if (ApplicationData.getGame().generalGameMode == 3)
        {
            setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
        }
    }

    @Override
    public void currentItemChanged(int nOld, int nNew)
    {
    }

    @Override
    public void currentItemSelected(final int nItemID)
    {
        UITextBox helpTB = new MainTextBox(Platform.DEFAULT_TEXTBOX_X,
                                       Platform.DEFAULT_TEXTBOX_Y,
                                       ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                                       Platform.DEFAULT_TEXTBOX_H,
                                       true, this);
        
        String csText = "";

        // Item 1 is listed as championships but gets the career caption and text. Indices other
        // than 0 and 1 get no caption and empty text.
        switch (nItemID)
        {
            case 0:
                helpTB.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_SINGLE_RACE"));
                break;

            case 1:
                helpTB.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CAREER"));
                break;
        }

        switch (nItemID)
        {
            case 0:
                csText = ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_SINGLE_RACE");
                break;

            case 1:
                csText = ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_CAREER");
                break;
        }

        helpTB.setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        helpTB.autoSize();
        helpTB.setText(csText, "+");
        
        UIScreen.SetCurrentScreen(helpTB);
    }

    @Override
    public boolean actionSoftButton(int nActionVar, boolean bSelectAction)
    {
        boolean bHandled;

        // Select actions go to the base list, and presses map to items by subtracting 1000: for
        // example, 1000 opens the single-race help.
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
        // Highlights the first item again whenever focus returns, for example after a help text
        // box closes.
        currentItem = 0;
    }

    @Override
    public boolean onLeftAction()
    {
        UIScreen.SetCurrentScreen(new Options());
        return true;
    }

    @Override
    public boolean onRightAction()
    {
        // The right action leaves the list for an AboutTB screen, built with this list as its last
        // argument.
        UIScreen.SetCurrentScreen(new AboutTB(false, 2,
                                               true,
                                               this));
        return true;
    }

    @Override
    public boolean rightSoftButton()
    {
        UIScreen.SetCurrentScreen(new HelpMenu());
        return true;
    }
}
