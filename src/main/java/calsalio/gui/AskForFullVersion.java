/*
 * Offer to buy the full version, with OK and Cancel buttons. OK returns to a new main menu. Cancel
 * opens a NewYesNoDialogScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AskForFullVersion extends MainTextBox{
	
	  public AskForFullVersion()
	  {
	    	super(Platform.DEFAULT_TEXTBOX_X,
	    	          Platform.DEFAULT_TEXTBOX_Y,
	    	          ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2,
	    	          Platform.DEFAULT_TEXTBOX_H,
	    	          false);

	    	autoSize();
	    	
	        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_HEADER"));
	        this.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_TEXT"));        
	        this.setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbCANCEL,ObjectsCache.menuSbCANCEL_a);
	   }

	    /**
	     * The left (OK) button leads only back to the main menu; nothing else happens here.
	     */
	    public boolean leftSoftButton()
	    {
			UIScreen.SetCurrentScreen(new MainMenu());
			return true;
	    }

	    public boolean rightSoftButton()
	    {
	    	// The right (Cancel) button leads to the yes/no dialog instead of back to the menu.
	    	UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
	    	return true;
		}

}
