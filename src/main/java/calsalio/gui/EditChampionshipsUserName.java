/*
 * Edits the player nickname at the start of a championship, prefilled from the static playerNick.
 * OK keeps a non-empty entry and moves on to car selection. An empty entry opens
 * NoEmptyStringAllowed with this screen passed in. Back returns to game mode selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

public class EditChampionshipsUserName extends EditNickScreen {

    public EditChampionshipsUserName() {
        super(playerNick);
        setSoftButtonImage(
                ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
                ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENTER_PLAYER_NAME"));
    }

    public boolean leftSoftButton() {
        /* OK */

        if (editableText.length() > 0) {
           
            // Written only when non-empty, so the next screen constructed starts from this text.
            playerNick = editableText;      // remember (static)
                        
            UIScreen.SetCurrentScreen(new CarSelectionScreen());
        } else {
            UIScreen.SetCurrentScreen(new NoEmptyStringAllowed(false, 0, false, this));
        }

        return true;
    }

    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new SelectGameMode());
        return true;
    }
    
    
    /*
     * Application internal player nickname.
     */
    public static String playerNick;
}
