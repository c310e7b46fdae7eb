/*
 * Builds a text box that explains the trial limits. The translated info text gets a part appended
 * for each active limit: seconds left, then levels left, each followed by its translated label. OK
 * moves on to SelectTeam(0), and Back returns to MainMenu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class ShowTrialLimitationsInfo extends MainTextBox {
    public ShowTrialLimitationsInfo() {
        super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2), Platform.DEFAULT_TEXTBOX_H, false);
        autoSize();
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_HEADER"));
        String text = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_TEXT");
        // demoTimeLeft is divided by 1000 with integer division, so 90500 shows as 90. Each part
        // is wrapped in '+', the same separator the other screens pass to Utils.splitText.
        if (ApplicationData.demoTimeLimited) {
            text = new StringBuilder(String.valueOf(text)).append(ApplicationData.defaultFont.encodeDynamicString("+" + (ApplicationData.demoTimeLeft / 1000) + " ")).toString();
            text = new StringBuilder(String.valueOf(text)).append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_TIME_LIMIT")).toString();
            text = new StringBuilder(String.valueOf(text)).append(ApplicationData.defaultFont.encodeDynamicString("+")).toString();
        }
        // Both blocks can apply; when both limits are active, the time part comes before the level
        // part.
        if (ApplicationData.demoLevelLimited) {
            text = new StringBuilder(String.valueOf(text)).append(ApplicationData.defaultFont.encodeDynamicString("+" + ApplicationData.demoLevelsLeft + " ")).toString();
            text = new StringBuilder(String.valueOf(text)).append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_LEVEL_LIMIT")).toString();
            text = new StringBuilder(String.valueOf(text)).append(ApplicationData.defaultFont.encodeDynamicString("+")).toString();
        }
        setText(text);
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
    }

    public boolean leftSoftButton() {
        UIScreen.SetCurrentScreen(new SelectTeam(0));
        return true;
    }

    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new MainMenu());
        return true;
    }
}
