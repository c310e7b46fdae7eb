/*
 * Language picker listing six languages, labelled in the current language. Choosing index i stores
 * it as Options.languageID, loads the pack for it unless i is 0, and then asks for the sound
 * master switch. The constructor selects index 0 at once, so that prompt appears as soon as the
 * list is built.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.LanguagePack;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

public class SelectDefaultLanguage extends MainListAnimated {

	public SelectDefaultLanguage() {
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_ENGLISH"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_FRENCH"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_GERMAN"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_ITALIAN"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_SPANISH"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_PORTUGUESE"));
		currentItemSelected(0);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	/**
	 * Command IDs from 1000 up select item commandID-1000, so 1003 selects the fourth entry,
	 * Italian. Lower IDs go to the parent list.
	 */
	public boolean actionSoftButton(int commandID, boolean pointerEvent) {
		boolean ok = true;
		if (commandID >= 1000) {
			currentItemSelected(commandID-1000);
		} else {
            ok = super.actionSoftButton(commandID, pointerEvent);
        }
		return ok;
	}

	public void currentItemChanged(int newIndex, int oldIndex) {
	}

	public void currentItemSelected(int currentItem) {
		// Index 0 keeps the pack already loaded; any other index reloads /gameTexts.EEE with that
		// index. The entry order above therefore gives each language its pack index.
		if (currentItem != 0) {
			ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", currentItem);
		}
		Options.languageID = currentItem;
		// Runs after every selection, including the one made by the constructor.
		ApplicationData.askForSoundMasterSwitch();
	}

	public boolean leftSoftButton() {
		// OK re-applies the current item, which repeats the pack load for a nonzero index and the
		// sound prompt.
		currentItemSelected(currentItem);
		return true;
	}

	/**
	 * The right soft button has no image and always reports the press as not handled.
	 */
	public boolean rightSoftButton() {
		return false;
	}
}
