/*
 * Shows a translated info box telling the player an empty name is not allowed, with only an OK
 * button. The box spans the screen width minus the default margin on both sides, and OK closes it
 * only when it belongs to a parent screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class NoEmptyStringAllowed extends MainTextBox {

	public NoEmptyStringAllowed(boolean drawTitle, int iconID, boolean drawBackgroundBox, UIScreen parentScreen) {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, drawTitle, iconID, drawBackgroundBox, parentScreen);
		autoSize();

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_INFO"));
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NO_EMPTY_NAME_ALLOWED"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	/**
	 * OK sets readyForClose only when a parent screen exists; with no parent it returns false and
	 * the box stays open.
	 */
	public boolean leftSoftButton() {
		boolean ok = true;
		if (parentScreen != null) {
			readyForClose = true;
		} else {
            ok = false;
        }
		return ok;
	}

	/**
	 * The right soft button has no image and always reports the press as not handled.
	 */
	public boolean rightSoftButton() {
		return false;
	}
}
