/*
 * Shows a screen asking whether to get the full version, with an info text in the upper half and
 * two stacked check buttons below: No (ID 200) above Yes (ID 201). selectedButton is 0 for No and
 * 1 for Yes, which is the button ID minus 200. The up and down handlers and actionSoftButton keep
 * it matched to the checked button. Confirming Yes opens the full-version request screen;
 * confirming No or pressing the right soft button returns to the main menu. draw itself paints
 * only the info box.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UICheckButton;
import calsalio.core_gui.UIFloatingTextBox;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

public class NewYesNoDialogScreen extends MainScreen
{
	private final int BUTTON_1_ID = 200;
	private final int BUTTON_2_ID = 201;
	
	public int selectedButton = 0;
	
    private UIFloatingTextBox infoBox;

	public NewYesNoDialogScreen()
	{
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_GET_FULL_VERSION_HEADER"));

		// The No button is centered horizontally and placed one list-item height below the
		// screen's middle.
		int posX = ApplicationData.screenWidth / 2 - ObjectsCache.menuListItem.GetWidth() / 2;
		int posY = ApplicationData.screenHeight / 2 + ObjectsCache.menuListItem.GetHeight();
		UICheckButton b1 = new UICheckButton(posX, posY, ObjectsCache.menuListItem, ObjectsCache.menuListItemSelect, ObjectsCache.menuListItem, BUTTON_1_ID);
		b1.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NO"));
		addButton(b1);
		
        posX = ApplicationData.screenWidth / 2 - ObjectsCache.highlightNoOdd.GetWidth() / 2;
        // The Yes offset is twice the highlight image height; for example, a height of 30 puts it
        // 60 pixels below the middle.
        posY = ApplicationData.screenHeight / 2 + ObjectsCache.highlightNoOdd.GetHeight() * 4 / 2;
        UICheckButton b2 = new UICheckButton(posX, posY, ObjectsCache.menuListItem, ObjectsCache.menuListItemSelect, ObjectsCache.menuListItem, BUTTON_2_ID);
        b2.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_YES"));
        addButton(b2);
        
        selectedButton = 0;
        // No starts checked, matching selectedButton 0.
        findByID(BUTTON_1_ID).setCheck(true);

        // The info box spans the full width, from the bottom of the top bar down to the middle of
        // the screen.
        infoBox = new UIFloatingTextBox(false, 0,ObjectsCache.topMenuBar.GetHeight(),ApplicationData.screenWidth,ApplicationData.screenHeight / 2 - ObjectsCache.topMenuBar.GetHeight() );
        infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_GET_FULL_VERSION_TEXT"));
	}
	
	public boolean actionSoftButton(int iButtonID, boolean isLeft)
	{
		if(isLeft)
		{
			// Checks are cleared before the parent handles a left action, so the checked state
			// read afterwards reflects that action.
			uncheckAllButtons();
		}
		if(super.actionSoftButton(iButtonID,isLeft))
		{
			// When the parent handled the action, the selection comes from whichever button is now
			// checked: 200 gives 0 and 201 gives 1.
			if(findByID(BUTTON_1_ID).getCheck())
			{
				selectedButton = BUTTON_1_ID - 200;
			}
			else if(findByID(BUTTON_2_ID).getCheck())
			{
				selectedButton = BUTTON_2_ID - 200;
			}
		} else if(!isLeft)
		{
			unselectAllButtons();
			// When the parent did not handle a non-left action, either button's ID confirms the
			// current selection; any other ID is reported as unhandled.
			if(iButtonID >= BUTTON_1_ID && iButtonID <= BUTTON_2_ID)
			{
				return leftSoftButton();				
			}
			return false;
		}
		else
		{
			return false;
		}
		return true;
	}
	
	public void autoSize()
	{
		// The client area is set to the full bounds, with no inset.
		clientAreaX = 0;
		clientAreaWidth = width;
		clientAreaY = 0;
		clientAreaHeight = height;
	}
	
	public void draw()
	{
		infoBox.draw();
	}
	
	public boolean leftSoftButton()
	{
		if(selectedButton == 0)
		{
			return rightSoftButton();
		}
		else
		{
			UIScreen.SetCurrentScreen(new AskForFullVersion());
		}

		return true;
	}
	
	public boolean onDownAction()
	{
		// 1 - x flips between 0 and 1, so with two buttons down simply toggles the choice. The
		// button to check is BUTTON_1_ID plus the index; for example, 1 gives 201 (Yes).
		selectedButton = 1 - selectedButton;
		uncheckAllButtons();
		findByID(BUTTON_1_ID + selectedButton).setCheck(true);
		return true;
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}
	
	public boolean onUpAction()
	{
		// This is the same toggle as onDownAction; with only two choices, up and down have the
		// same effect.
		selectedButton = 1 - selectedButton;
		uncheckAllButtons();
		findByID(BUTTON_1_ID + selectedButton).setCheck(true);
		return true;
	}
	
	public boolean rightSoftButton()
	{
		 UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
}
