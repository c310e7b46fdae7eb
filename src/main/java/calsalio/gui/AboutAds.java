/*
 * Information box about disabling ads, shown over a parent screen. It has only a Back button on
 * the right. That button closes the box only when a parent screen is set.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AboutAds extends MainTextBox {

	public AboutAds(boolean closeable, int scrollMessageID, boolean autoHideControll,
        UIScreen parent) {
        super(Platform.DEFAULT_TEXTBOX_X,Platform.DEFAULT_TEXTBOX_Y,ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2,Platform.DEFAULT_TEXTBOX_H,closeable, scrollMessageID, autoHideControll, parent);

        autoSize();

        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_DISABLE_ADS_HEADER"));

        this.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_DISABLE_ADS_INFO"));

        // Null left images leave the left slot empty; leftSoftButton returning false matches this.
        this.setSoftButtonImage(null,null, ObjectsCache.menuSbBACK,  ObjectsCache.menuSbBACK_a);
    }

    public boolean leftSoftButton() {
        return false;
    }

    public boolean rightSoftButton() {
        // With no parent screen there is nothing to return to, so the press is reported as not
        // handled.
        if (parentScreen == null)  {
            return false;
        }

        // Flags the box for closing instead of switching screens directly.
        readyForClose = true;
        return true;
    }
}
