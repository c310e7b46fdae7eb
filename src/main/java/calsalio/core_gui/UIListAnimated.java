package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

/**
 * Vertical menu: rows of text, one of them (currentItem) highlighted. Up and down move the
 * highlight (currentItemChanged), fire or a touched row chooses it (currentItemSelected). The rows
 * are centred in the window area of wndAreaHeight pixels above the footer, and slide in from the
 * right when the screen opens.
 */
public class UIListAnimated extends UIScreen
{
    /** Touch id of row 0; row n is ITEM_ID + n. */
    public static final int ITEM_ID = 1000;
    private static final float SLIDE_SECONDS = 0.25f;

    public int currentItem = 0;
    public int wndAreaHeight = Platform.MENU_WINDOW_AREA_HEIGHT;

    protected Vector<String> items = new Vector<String>();
    /** Rows appended as marked are drawn in the red font. */
    protected Vector<Boolean> marked = new Vector<Boolean>();

    public void append(String item)
    {
        append(item, false);
    }

    public void append(String item, boolean mark)
    {
        items.addElement(item);
        marked.addElement(mark);
    }

    /** Empties the list; currentItem stays, so a rebuilt list keeps its highlight. */
    public void clearList()
    {
        items.removeAllElements();
        marked.removeAllElements();
    }

    public void currentItemChanged(int newItem, int oldItem)
    {
    }

    public void currentItemSelected(int item)
    {
    }

    private void moveTo(int item)
    {
        int old = currentItem;
        currentItem = item;
        if (old != item)
            currentItemChanged(item, old);
    }

    public boolean onUpAction()
    {
        if (items.isEmpty())
            return false;
        moveTo((currentItem - 1 + items.size()) % items.size());
        return true;
    }

    public boolean onDownAction()
    {
        if (items.isEmpty())
            return false;
        moveTo((currentItem + 1) % items.size());
        return true;
    }

    public boolean onFireAction()
    {
        if (items.isEmpty())
            return false;
        currentItemSelected(currentItem);
        return true;
    }

    /** A touched row is highlighted on press and chosen on release. */
    public boolean actionSoftButton(int id, boolean pressed)
    {
        if (id < ITEM_ID || id - ITEM_ID >= items.size())
            return super.actionSoftButton(id, pressed);
        if (pressed)
            moveTo(id - ITEM_ID);
        else
            currentItemSelected(id - ITEM_ID);
        return true;
    }

    private int rowSpacing()
    {
        return Platform.UI_LIST_ITEMS_SPACING;
    }

    /** Centre y of the first row. */
    private int firstRowY()
    {
        int areaTop = ApplicationData.screenHeight - Platform.MENU_FOOTER_HEIGHT - wndAreaHeight;
        return areaTop + (wndAreaHeight - items.size() * rowSpacing()) / 2 + rowSpacing() / 2;
    }

    protected int findIDAt(int x, int y)
    {
        int half = rowSpacing() / 2;
        for (int i = 0; i < items.size(); i++) {
            int rowY = firstRowY() + i * rowSpacing();
            if (y >= rowY - half && y < rowY + half)
                return ITEM_ID + i;
        }
        return super.findIDAt(x, y);
    }

    protected void drawContent()
    {
        int centerX = ApplicationData.screenWidth / 2;
        float slide = 1.0f - Math.min(1.0f, lifeTime / SLIDE_SECONDS);
        for (int i = 0; i < items.size(); i++) {
            int x = centerX + (int) (slide * ApplicationData.screenWidth);
            int y = firstRowY() + i * rowSpacing();
            if (i == currentItem && ObjectsCache.menuListItemSelect != null)
                Graphic2D.DrawImage(ObjectsCache.menuListItemSelect, x, y, ANCHOR_CENTER);
            Utils.drawString(items.elementAt(i), x, y, ANCHOR_CENTER, marked.elementAt(i) ? 1 : 0);
        }
        super.drawContent();
    }
}
