/*
 * Yes/no dialog offered after a single race; every constructor turns on drawing of the top, title
 * and bottom. Yes, through the left button or fire, reopens track selection with the last selected
 * track. No clears the screen, sets generalGameMode to 3, sends sound event 0 and returns to the
 * main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

public class RepeatRaceScreen extends YesNoDialogBox {

    public RepeatRaceScreen(String caption, String message, int iconID) {
        super(caption, message, iconID);
        drawTop = true;
        drawTitle = true;
        drawBottom = true;
    }

    public RepeatRaceScreen(String caption, String message, int iconID, String message2) {
        super(caption, message, iconID, message2);
        drawTop = true;
        drawTitle = true;
        drawBottom = true;
    }

    public RepeatRaceScreen(String caption, String message, int iconID, String message2, int iconID2, long timeout) {
        super(caption, message, iconID, message2, iconID2, timeout);
        drawTop = true;
        drawTitle = true;
        drawBottom = true;
    }

    public boolean leftSoftButton() {
    	// A new SelectTrack is built starting on SelectTrack.selectedTrack, so the previous choice
    	// is kept.
    	UIScreen.SetCurrentScreen(new SelectTrack(SelectTrack.selectedTrack));
    	return true;
    }
    
    /**
     * Fire acts as yes.
     */
    public boolean onFireAction() {
    	return this.leftSoftButton();
    }
    
    public boolean rightSoftButton() {
    	// The current screen is cleared before the mode changes and the main menu is opened.
    	UIScreen.SetCurrentScreen(null);
    	ApplicationData.getGame().generalGameMode = 3;
    	ApplicationData.soundEngine.onGameEvent(0, null);
    	ApplicationData.goToMainMenu();
    	return true;
    }
    
    /**
     * Select goes to the dialog's own leftSelectSoftButton, not to the leftSoftButton overridden
     * here.
     */
    public boolean selectFireAction() {
    	return this.leftSelectSoftButton();
    }
    
}
