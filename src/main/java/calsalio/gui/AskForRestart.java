/*
 * Restart confirmation with OK and Cancel buttons. OK resumes the game and returns to the parent
 * screen, restarting the level first when there is no parent. Cancel opens the in-game main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AskForRestart  extends MainTextBox{
	
	  public AskForRestart()
	  {
	    	super(Platform.DEFAULT_TEXTBOX_X,
	    	          Platform.DEFAULT_TEXTBOX_Y,
	    	          ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2,
	    	          Platform.DEFAULT_TEXTBOX_H,
	    	          false);

	    	autoSize();
	    	
	        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
	        this.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "RESTART_APP_TEXT"));        
	        this.setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbCANCEL,ObjectsCache.menuSbCANCEL_a);
	   }

	    public boolean leftSoftButton()
	    {
	    	// Restarts only when no parent screen is set; this path needs Engine.m_Engine to
	    	// exist, since it is used without a check.
	    	if (parentScreen == null)
	    		Engine.m_Engine.RestartLevel();
	    	// Resumes the game before switching, so it runs again whether or not the level was
	    	// restarted.
	    	ApplicationData.getGame().resumeGame();
			// With no parent this sets the current screen to null, the same as AbortGameTB's first
			// step.
			UIScreen.SetCurrentScreen(parentScreen);
			return true;
	    }

	    public boolean rightSoftButton()
	    {
			// Cancel does not return to the parent; it always opens a new in-game menu.
			UIScreen.SetCurrentScreen(new InGameMainMenu());
			return true;
		}

}
