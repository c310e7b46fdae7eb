/*
 * Provides a base screen that paints a dark fill and, while drawTop is set, the full-screen
 * stretched background image. Its draw method paints nothing, so any content comes from subclasses
 * or child components. The constructor has package access, so the screen is created from within
 * this package.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;

public class MainScreen extends UIScreen
{
    protected boolean    drawTop;
    protected boolean    drawBottom;
    protected boolean    drawTitle;

    MainScreen()
    {
        drawTop = true;
        drawBottom = false;
        drawTitle = false;
    }

    public void draw(){}
    
    public void drawWindowBackground()
    {
    	// This is forced to true on each background paint, overriding setDrawTitle(false). Neither
    	// drawTitle nor drawBottom is read in this class's drawing.
    	drawTitle = true;
    	
		Graphic2D.SetColor(0xFF32323A);
	    Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

	    if (drawTop)
        {
            // The background image depends on drawTop, so after setDrawTop(false) only the solid
            // fill is painted.
            if (ObjectsCache.menuBackground != null)
            {	
                Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
            }
        }
    }

    public void drawWindowForeground()
    {
    }

    public void setDrawBottom(boolean drawBottom)
    {
        this.drawBottom = drawBottom;
    }

    public void setDrawTitle(boolean drawTitle)
    {
        this.drawTitle = drawTitle;
    }

    public void setDrawTop(boolean drawTop)
    {
        this.drawTop = drawTop;
    }

}
