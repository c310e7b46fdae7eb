/*
 * Provides an animated menu list whose background is a dark fill, the full-screen stretched
 * background image and, while enabled, a bottom bar anchored to the screen's lower edge. The item
 * callbacks are empty hooks, so selecting or moving between items does nothing here.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIListAnimated;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;

public class MainListAnimated extends UIListAnimated
{
	protected boolean	drawTop;
	protected boolean	drawBottom;
	/**
	 * drawTop and drawTitle are stored by their setters but are not read by this class's drawing
	 * code.
	 */
	protected boolean	drawTitle;

	public MainListAnimated()
	{
		super();
		drawTop = true;
		drawBottom = true;
		drawTitle = true;
	}

	public void currentItemChanged(int nNewID, int nOldID)
	{

	}

	public void currentItemSelected(int nID)
	{
	}

	public void drawWindowBackground()
	{

		Graphic2D.SetColor(0xFF32323A);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		if (ObjectsCache.menuBackground != null)
		{
			Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		}

		// Unlike MainList, nothing resets this flag during painting, so setDrawBottom(false) stays
		// in effect.
		if (drawBottom)
		{
			if (ObjectsCache.bottomMenuBar != null)
			{
				// anchor: bottom-left
				Graphic2D.DrawImage(ObjectsCache.bottomMenuBar, 0, ApplicationData.screenHeight, 36);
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
