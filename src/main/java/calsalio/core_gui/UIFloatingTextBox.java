package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;

import java.util.Vector;

/**
 * Text drawn centred in a box (x, y, width, height) over whatever screen owns it; the text breaks
 * at "+" and wraps to the box width.
 */
public class UIFloatingTextBox
{
    private int x, y, width, height;
    private Vector lines = new Vector();

    public UIFloatingTextBox(boolean drawFrame, int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setText(String text)
    {
        lines = Utils.splitText(text, "+", width, 0);
    }

    public void draw()
    {
        int fontHeight = ApplicationData.defaultFont.getFontHeight();
        Utils.drawString(lines, x + width / 2, y + (height - lines.size() * fontHeight) / 2, 17, 0);
    }
}
