/*
 * Quit-confirmation text box with a localized caption and message. The left (OK) soft button ends
 * the application. The right (Cancel) one replaces the box with a new main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AbortApplicationTB extends MainTextBox {

    public AbortApplicationTB() {
        // Width keeps the default margin on both sides, e.g. a 240-pixel screen with a 10-pixel
        // margin gives a 220-pixel box.
        super(Platform.DEFAULT_TEXTBOX_X,
                Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H,
                false);

        autoSize();

        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_QUIT"));
        this.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"ABORT_APP_TEXT"));
        // Left slot gets the OK images and right slot gets the Cancel images, each in normal and
        // active form, matching the two handlers below.
        this.setSoftButtonImage(ObjectsCache.menuSbOK,ObjectsCache.menuSbOK_a,ObjectsCache.menuSbCANCEL,ObjectsCache.menuSbCANCEL_a);
    }

    public boolean leftSoftButton() {
        ApplicationData.quitApp();
        return true;
    }

    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new MainMenu());
        return true;
    }
}
