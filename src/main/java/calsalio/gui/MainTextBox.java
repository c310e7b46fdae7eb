/*
 * Provides a text box with caller-given bounds; its three constructors pass their arguments
 * straight to UITextBox. It replaces the window background with a dark fill and the stretched menu
 * background image, and leaves the foreground empty.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;

public class MainTextBox extends UITextBox
{
	public MainTextBox(int x, int y, int width, int height, boolean raiseOnLoose)
	{
		super(x,y,width,height,raiseOnLoose);
	}

	public MainTextBox(int x, int y, int width, int height, boolean destroyOnClose, int ID, boolean onlyOnTop, UIScreen managerMB)
	{
		super(x,y,width,height,destroyOnClose,ID,onlyOnTop,managerMB);
	}

	public MainTextBox(int x, int y, int width, int height, boolean destroyOnClose, UIScreen managerMB)
	{
		super(x,y,width,height,destroyOnClose,managerMB);
	}

	public void drawWindowBackground(){

		// The fill and image cover the whole screen whatever x, y, width and height were given.
		// When the cached image is null, only the fill is painted.
		Graphic2D.SetColor(0xFF32323A);
	    Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

            if (ObjectsCache.menuBackground != null)
            {
                Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
            }


    }

    public void drawWindowForeground()
    {
    }
}
