/*
 * Tells the player that a feature is unavailable in the trial version, using a translated caption
 * and text. Only a BACK button on the right is shown; the left soft button does nothing.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class NotInDemoVersion extends MainTextBox {

	public NotInDemoVersion(boolean drawTitle, int iconID,
			boolean drawBackgroundBox, UIScreen parentScreen) {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, drawTitle, iconID, drawBackgroundBox, parentScreen);
		autoSize();

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_VERSION"));
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NOT_AVAILABLE_IN_TRIAL"));
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	/**
	 * The left soft button has no image and always reports the press as not handled.
	 */
	public boolean leftSoftButton() {
		return false;
	}

	/**
	 * BACK marks the box ready to close only when it has a parent screen; without one it returns
	 * false and stays open.
	 */
	public boolean rightSoftButton() {
		boolean ok = true;
		if (parentScreen != null) {
			readyForClose = true;
		} else {
            ok = false;
        }
		return ok;
	}
}
