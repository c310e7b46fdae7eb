/*
 * Provides a menu list placed 18% down the screen, nine font lines tall, with headers turned on.
 * Its background is painted in layers: a dark fill, the stretched background image, then the top
 * bar, title and bottom bar. Each layer is skipped when its cached image is null.
 * drawWindowBackground sets the title and bottom flags back to true on every call, so of the three
 * setters only setDrawTop lasts past the next paint.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIList;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;

import java.util.Vector;

public class MainList extends UIList
{
	protected boolean drawTop;
	protected boolean drawBottom;
	protected boolean drawTitle;

	public MainList(int buttonsNum, boolean enableScrollBar, int optionOffset)
	{
		super(buttonsNum, enableScrollBar, optionOffset);
		drawTop = true;
		drawBottom = true;
		drawTitle = true;

		// Integer percentage of the screen height; for example a 320-pixel screen gives 320*18/100
		// = 57.
		positionY = (ApplicationData.screenHeight * 18) / 100;
		// The list area is nine text lines of the default font tall.
		height = ApplicationData.defaultFont.getFontHeight() * 9;

		showHeaders = true;

	}

	public MainList(Vector list, int optionOffset, boolean enableScrollBar)
	{
		super(list, optionOffset, enableScrollBar);
		drawTop = true;
		drawBottom = true;
		drawTitle = true;

		positionY = (ApplicationData.screenHeight * 18) / 100;
		height = ApplicationData.defaultFont.getFontHeight() * 9;

		showHeaders = true;

	}

	public void currentItemChanged(int nNewID, int nOldID)
	{
	}

	public void currentItemSelected(int nID)
	{
	}

	public void draw()
	{
		super.draw();
	}

	public void drawWindowBackground()
	{
		// These flags are reset on every background paint, so a false value passed to setDrawTitle
		// or setDrawBottom is overwritten here.
		drawTitle = true;
		drawBottom = true;
		Graphic2D.SetColor(0xFF32323A);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		if (ObjectsCache.menuBackground != null)
		{
			// This overload takes a width and height, so the image is stretched over the whole
			// screen.
			Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		}

		if (drawTop)
		{
			if (ObjectsCache.topMenuBar != null)
			{
				// anchor: top-left
				Graphic2D.DrawImage(ObjectsCache.topMenuBar, 0, 0, 20);
			}
		}

		if (drawTitle)
		{
			if (ObjectsCache.menuTitle != null)
			{
				// The title image uses the same top-left anchor as the top bar but starts 2 pixels
				// lower.
				Graphic2D.DrawImage(ObjectsCache.menuTitle, 0, 2, 20);
			}
		}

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
