/*
 * Confirmation box for abandoning the current race. It overrides only the left (OK) button, which
 * tears the race down and goes to the main menu. The right button keeps MainTextBox's behaviour.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AbortGameTB extends MainTextBox {

	public AbortGameTB() 
	{
    	super(Platform.DEFAULT_TEXTBOX_X,
              Platform.DEFAULT_TEXTBOX_Y,
              ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2,
              Platform.DEFAULT_TEXTBOX_H,
              false);

    	autoSize();
    	
    	this.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ABORT_GAME_TEXT"));        
        this.setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbCANCEL,ObjectsCache.menuSbCANCEL_a);
	}
	
	public boolean leftSoftButton()
	{
        // Clears the current screen first, so this box is no longer shown while the race is torn
        // down.
        UIScreen.SetCurrentScreen(null);
        // The same mode value AfterRaceScreen sets when a race ends.
        ApplicationData.getGame().generalGameMode=3;
        ApplicationData.soundEngine.onGameEvent(0, null);
        // The engine may not exist, so track cleanup runs only when an instance is present.
        if (Engine.m_Engine!=null)
        	Engine.m_Engine.CleanTrack();
        
        ApplicationData.goToMainMenu();
		return true;
	}
}
