package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;

import java.util.Vector;

/**
 * Text box screen at (x, y, width, height): its text is broken at the separator ("+" by default)
 * and wrapped to the box width, then drawn centred; a text taller than the box scrolls a line at
 * a time with up and down. Its soft buttons are its OK (left) and cancel (right) buttons; the right
 * one (Back, Cancel, the BACK key) closes the box and gives the screen under it back.
 */
public class UITextBox extends UIScreen
{
    public static final int ID_BUTTON_OK = SOFT_BUTTON_LEFT_ID;
    public static final int ID_BUTTON_CANCEL = SOFT_BUTTON_RIGHT_ID;

    protected Vector lines = new Vector();
    protected int firstLine = 0;
    protected boolean destroyOnClose = false;

    public UITextBox(int x, int y, int width, int height, boolean raiseOnLoose)
    {
        positionX = x;
        positionY = y;
        this.width = width;
        this.height = height;
    }

    public UITextBox(int x, int y, int width, int height, boolean destroyOnClose, UIScreen parent)
    {
        this(x, y, width, height, destroyOnClose);
        this.destroyOnClose = destroyOnClose;
        setParent(parent);
    }

    public UITextBox(int x, int y, int width, int height, boolean destroyOnClose, int ID, boolean onlyOnTop, UIScreen parent)
    {
        this(x, y, width, height, destroyOnClose, parent);
    }

    public void setText(String text)
    {
        setText(text, "+");
    }

    public void setText(String text, String separator)
    {
        lines = Utils.splitText(text, separator, width, 0);
        firstLine = 0;
    }

    private int visibleLines()
    {
        return Math.max(1, height / ApplicationData.defaultFont.getFontHeight());
    }

    public boolean onUpAction()
    {
        if (firstLine == 0)
            return false;
        firstLine--;
        return true;
    }

    public boolean onDownAction()
    {
        if (firstLine + visibleLines() >= lines.size())
            return false;
        firstLine++;
        return true;
    }

    /**
     * A box that is destroyed on close is replaced by its parent, which gets the focus back; any
     * other is left for its parent. Without a parent the key is unhandled.
     */
    public boolean rightSoftButton()
    {
        if (parentScreen == null)
            return false;
        if (destroyOnClose)
            readyForClose = true;
        else
            SetCurrentScreen(parentScreen);
        return true;
    }

    public void draw()
    {
        int fontHeight = ApplicationData.defaultFont.getFontHeight();
        int shown = Math.min(visibleLines(), lines.size() - firstLine);
        int y = positionY + (height - shown * fontHeight) / 2;
        for (int i = 0; i < shown; i++)
            Utils.drawString((String) lines.elementAt(firstLine + i), positionX + width / 2, y + i * fontHeight, 17, 0);
    }
}
