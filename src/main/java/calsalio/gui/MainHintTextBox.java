/*
 * Shows a full-width text box with a dark fill and a centered background image, and decides what
 * its soft buttons do from a stored hint ID. The three constructors differ only in which UITextBox
 * options they pass on. Each constructor sets the hint ID to -1, so rightSoftButton only navigates
 * once SetHintID has supplied one of the hint constants. leftSoftButton does not navigate; it only
 * marks the box ready to close.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Platform;

public class MainHintTextBox extends UITextBox
{
	private int m_nHintID;

	public MainHintTextBox(boolean raiseOnLoose)
	{
		// The width is the screen width minus the left margin taken twice, so the box sits
		// centered with equal side margins.
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, raiseOnLoose);
		m_nHintID = -1;
	}

	public MainHintTextBox(boolean destroyOnClose, int ID, boolean onlyOnTop, UIScreen managerMB)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, destroyOnClose, ID, onlyOnTop, managerMB);
		m_nHintID = -1;
	}

	public MainHintTextBox(boolean destroyOnClose, UIScreen managerMB)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, destroyOnClose, managerMB);
		m_nHintID = -1;
	}

	public void SetHintID(int nHintID)
	{
		m_nHintID = nHintID;
	}

	public void drawWindowBackground()
	{
		Graphic2D.SetColor(0xFF32323A);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		if (ObjectsCache.menuBackground != null)
		{
			// anchor: centered horizontally and vertically
			Graphic2D.DrawImage(ObjectsCache.menuBackground, ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3);
		}
	}

	public void drawWindowForeground()
	{
	}

	public boolean leftSoftButton()
	{
		boolean actionHandled = false;
		// The press counts as handled only when an OK button exists and the box has a parent
		// screen; otherwise it is reported as unhandled.
		if (findByID(ID_BUTTON_OK) != null && parentScreen != null)
		{
			actionHandled = true;
			readyForClose = true;
		}
		return actionHandled;
	}

	public boolean rightSoftButton()
	{
		// Without a cancel button the press is left unhandled so other handlers can take it.
		if (findByID(ID_BUTTON_CANCEL) == null)
		{
			return false;
		}
		// If the hint ID matches none of the three hint constants, no screen change happens but
		// the press is still reported as handled.
		if (m_nHintID == HintScreen.ID_HINT_ENTER_CHAMPIONSHIPS)
		{
			UIScreen.SetCurrentScreen(new SelectGameMode());
		}
		else if (m_nHintID == HintScreen.ID_HINT_ENTER_QUICK_RACE)
		{
			ApplicationData.goToMainMenu();
		}
		else if (m_nHintID == HintScreen.ID_HINT_HOTSEAT)
		{
			ApplicationData.goToMainMenu();
		}
		return true;
	}
}
