/*
 * Yes/no dialog for repeating a season race; every constructor turns on drawing of the top, title
 * and bottom. Yes opens a new SelectTrack_Season. No clears the screen, sets generalGameMode to 3
 * and returns to the main menu, without the sound event that RepeatRaceScreen sends.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

public class RepeatSeasonRace extends YesNoDialogBox {

    public RepeatSeasonRace(String caption, String message, int iconID) {
        super(caption, message, iconID);
        drawTop = true;
        drawTitle = true;
        drawBottom = true;
    }

    public RepeatSeasonRace(String caption, String message, int iconID, String message2) {
        super(caption, message, iconID, message2);
        drawTop = true;
        drawTitle = true;
        drawBottom = true;
    }

    public RepeatSeasonRace(String caption, String message, int iconID, String message2, int iconID2, long timeout) {
        super(caption, message, iconID, message2, iconID2, timeout);
        drawTop = true;
        drawTitle = true;
        drawBottom = true;
    }

    public boolean leftSoftButton() {
    	UIScreen.SetCurrentScreen(new SelectTrack_Season());
    	return true;
    }
    
    /**
     * Fire acts as yes and opens the season track selection.
     */
    public boolean onFireAction() {
    	return this.leftSoftButton();
    }
    
    public boolean rightSoftButton() {
    	// The current screen is cleared first, so nothing is current while the mode is switched.
    	UIScreen.SetCurrentScreen(null);
    	ApplicationData.getGame().generalGameMode = 3;
    	ApplicationData.goToMainMenu();
    	return true;
    }
    
    /**
     * Select goes to the dialog's own leftSelectSoftButton rather than to the yes action above.
     */
    public boolean selectFireAction() {
    	return this.leftSelectSoftButton();
    }
    
}
