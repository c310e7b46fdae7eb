/*
 * Shows a text box with the translated trial-expired header and text and only an OK soft button;
 * OK replaces the screen with a NewYesNoDialogScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class ShowTrialExpired extends MainTextBox {
    public ShowTrialExpired() {
        // The width leaves a DEFAULT_TEXTBOX_X margin on both sides.
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2), Platform.DEFAULT_TEXTBOX_H, false);
        autoSize();
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_HEADER"));
        setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_TEXT"));
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }

    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
        return true;
    }
}
