/*
 * Credits box reached from a parent screen. Its text joins the localized game title, version
 * label, application version and credits text, with encoded "+" strings between them. Only the
 * right (Back) button acts, and it flags the box for closing when a parent exists.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.Application;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AboutTB extends MainTextBox 
{
    public AboutTB(boolean closeable, int scrollMessageID, boolean autoHideControll,
        UIScreen parent) 
    {
    	super(Platform.DEFAULT_TEXTBOX_X,Platform.DEFAULT_TEXTBOX_Y,ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2,Platform.DEFAULT_TEXTBOX_H,closeable, scrollMessageID, autoHideControll, parent);

        autoSize();
        
        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_AUTHORS"));
        
        // build credits text
        String message = ApplicationData.lp.getTranslatedString(Options.languageID,"GAME_TITLE");
        // The literal pieces go through the default font's dynamic-string encoding, so they can be
        // appended to the localized strings. Those strings are already in that encoded form.
        message += ApplicationData.defaultFont.encodeDynamicString("+");
        message += ApplicationData.lp.getTranslatedString(Options.languageID,"GAME_VERSION");
        // The version number comes from the application constant, not from the translation table,
        // so it is the same in every language.
        message += ApplicationData.defaultFont.encodeDynamicString(Application.App_Version);
        message += ApplicationData.defaultFont.encodeDynamicString("+");
        message += ApplicationData.lp.getTranslatedString(Options.languageID,"ID_CREDITS_TEXT");

        this.setText(message);
        this.setSoftButtonImage(null,null, ObjectsCache.menuSbBACK,  ObjectsCache.menuSbBACK_a);
    }
    
    public boolean leftSoftButton() 
    {
        return false;
    }

    /**
     * Same rule as AboutAds: with a parent the box is flagged for closing and true is returned;
     * without one, false is returned and nothing changes.
     */
    public boolean rightSoftButton() {
    	boolean res = true;
        if (parentScreen != null)  
        {
            readyForClose = true;
        }
        else
        {
        	res = false;
        }

        return res;
    }
}
