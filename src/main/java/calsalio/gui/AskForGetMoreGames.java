/*
 * Prompt offering more games, with OK and Cancel buttons. Both buttons lead to the same place, a
 * new main menu, so neither one opens anything else.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AskForGetMoreGames extends MainTextBox{
	
	  public AskForGetMoreGames()
	  {
	    	super(Platform.DEFAULT_TEXTBOX_X,
	    	          Platform.DEFAULT_TEXTBOX_Y,
	    	          ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2,
	    	          Platform.DEFAULT_TEXTBOX_H,
	    	          false);

	    	autoSize();
	    	
	        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UPSELL_GAME"));
	        this.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UPSELL_GAME_TEXT"));        
	        this.setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbCANCEL,ObjectsCache.menuSbCANCEL_a);
	   }

	    /**
	     * OK does nothing beyond returning to the main menu.
	     */
	    public boolean leftSoftButton()
	    {
			UIScreen.SetCurrentScreen(new MainMenu());
			return true;
	    }

	    public boolean rightSoftButton()
	    {
			// Cancel leads to the same place as OK.
			UIScreen.SetCurrentScreen(new MainMenu());
			return true;
		}

}
