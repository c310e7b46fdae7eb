/*
 * Shows the end-of-career congratulation with the final one-based season position, split into
 * lines and drawn at screen centre. OK resets the career, plays a sound event, and returns to the
 * main menu. There is no right soft-button action.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.util.Vector;

public class EndOfCareerScreen extends MainScreen {

    public EndOfCareerScreen(int seasonPos) {
        setSoftButtonImage(
                ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
        setDrawTitle(false);
        this.seasonPos = seasonPos;

        message =  ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CONGRATULATIONS");
        // seasonPos is zero-based; a value of 0 appends "1".
        message = message + ApplicationData.defaultFont.encodeDynamicString("" + (this.seasonPos + 1));
        // The Vector returned by Utils.splitText replaces the static field, so draw uses the lines
        // of the most recently constructed screen.
        landscapeLinedText = Utils.splitText(message, "+", ApplicationData.screenWidth , 0);
    }

    private static void DrawInfoText(Vector text, int x, int y) {
        int H = ApplicationData.defaultFont.getFontHeight();
        for (int i = 0; i < text.size(); i++) {
            Utils.drawString((String) text.elementAt(i), x, H * i + y, 17, 0);
        }
    }

    public void draw() {
        DrawInfoText(landscapeLinedText, ApplicationData.screenWidth/2, ApplicationData.screenHeight/2);
    }

    public void drawWindowBackground() {
        super.drawWindowBackground();
    }

    /**
     * Clears the current screen before sending sound event 0 and going to the main menu.
     */
    public boolean leftSoftButton() {
        Career.resetDoNotClearUnlocks();
        UIScreen.SetCurrentScreen(null);
        ApplicationData.soundEngine.onGameEvent(0, null);
        ApplicationData.goToMainMenu();
        return true;
    }

    /**
     * Returns false; the right soft-button image is null, so this screen offers no back action.
     */
    public boolean rightSoftButton() {
        return false;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //
    // Members
    //
    ////////////////////////////////////////////////////////////////////////////
    
    /*
     * Various text.
     */
    private static Vector landscapeLinedText = new Vector();
    private int seasonPos = -1;
    private String message;
}
