package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;

import java.util.Vector;

/**
 * Table screen: rows of cells under optional headers, in columns (UIListColumn) sharing the
 * width. append(text, column) fills a row cell by cell, column 0 starting a new row. The
 * highlighted row (setHighLightIndex) is drawn in the red font. Up and down move the current row,
 * scrolling the table inside its height; fire or a touched row chooses it.
 */
public class UIList extends UIScreen
{
    /** Touch id of row 0; row n is ITEM_ID + n. */
    public static final int ITEM_ID = 1000;

    public Vector columns = new Vector();
    public Vector headers = new Vector();
    public boolean showHeaders = false;

    protected Vector<String[]> rows = new Vector<String[]>();
    protected int currentItem = 0;
    protected int highLightIndex = -1;
    protected int firstVisibleRow = 0;

    public UIList(int buttonsNum, boolean enableScrollBar, int optionOffset)
    {
        showScrollbars = enableScrollBar;
    }

    /** A one-column list of the given strings. */
    public UIList(Vector list, int optionOffset, boolean enableScrollBar)
    {
        this(0, enableScrollBar, optionOffset);
        for (int i = 0; i < list.size(); i++)
            append((String) list.elementAt(i), 0);
    }

    public void append(String text, int column)
    {
        if (column == 0 || rows.isEmpty())
            rows.addElement(new String[Math.max(columns.size(), column + 1)]);
        String[] row = rows.lastElement();
        if (column >= row.length) {
            String[] wider = new String[column + 1];
            System.arraycopy(row, 0, wider, 0, row.length);
            rows.setElementAt(row = wider, rows.size() - 1);
        }
        row[column] = text;
    }

    public void clearList()
    {
        rows.removeAllElements();
        currentItem = 0;
        firstVisibleRow = 0;
    }

    public void setHighLightIndex(int index)
    {
        highLightIndex = index;
    }

    public void currentItemChanged(int newItem, int oldItem)
    {
    }

    public void currentItemSelected(int item)
    {
    }

    private int lineHeight()
    {
        return ApplicationData.defaultFont.getFontHeight();
    }

    private int visibleRows()
    {
        return Math.max(1, height / lineHeight() - (showHeaders ? 1 : 0));
    }

    private void moveTo(int item)
    {
        int old = currentItem;
        currentItem = item;
        if (currentItem < firstVisibleRow)
            firstVisibleRow = currentItem;
        else if (currentItem >= firstVisibleRow + visibleRows())
            firstVisibleRow = currentItem - visibleRows() + 1;
        if (old != item)
            currentItemChanged(item, old);
    }

    public boolean onUpAction()
    {
        if (currentItem <= 0)
            return false;
        moveTo(currentItem - 1);
        return true;
    }

    public boolean onDownAction()
    {
        if (currentItem >= rows.size() - 1)
            return false;
        moveTo(currentItem + 1);
        return true;
    }

    public boolean onFireAction()
    {
        if (rows.isEmpty())
            return false;
        currentItemSelected(currentItem);
        return true;
    }

    public boolean actionSoftButton(int id, boolean pressed)
    {
        if (id < ITEM_ID || id - ITEM_ID >= rows.size())
            return super.actionSoftButton(id, pressed);
        if (pressed)
            moveTo(id - ITEM_ID);
        else
            currentItemSelected(id - ITEM_ID);
        return true;
    }

    private int firstRowTop()
    {
        return positionY + (showHeaders ? lineHeight() : 0);
    }

    protected int findIDAt(int x, int y)
    {
        int row = (y - firstRowTop()) / lineHeight();
        if (y >= firstRowTop() && row < visibleRows() && firstVisibleRow + row < rows.size())
            return ITEM_ID + firstVisibleRow + row;
        return super.findIDAt(x, y);
    }

    private void drawRow(String[] cells, int y, int fontID)
    {
        int x = positionX;
        for (int c = 0; c < columns.size() && c < cells.length; c++) {
            UIListColumn column = (UIListColumn) columns.elementAt(c);
            int columnWidth = (int) (column.widthFraction * width);
            if (cells[c] != null) {
                int anchor = column.anchor & (Graphic2D.LEFT | Graphic2D.HCENTER | Graphic2D.RIGHT);
                int cellX = anchor == Graphic2D.HCENTER ? x + columnWidth / 2 : anchor == Graphic2D.RIGHT ? x + columnWidth : x;
                Utils.drawString(cells[c], cellX, y, (anchor == 0 ? Graphic2D.LEFT : anchor) | Graphic2D.TOP, fontID);
            }
            x += columnWidth;
        }
    }

    public void draw()
    {
        if (showHeaders) {
            String[] cells = new String[headers.size()];
            headers.copyInto(cells);
            drawRow(cells, positionY, 2);
        }
        int last = Math.min(rows.size(), firstVisibleRow + visibleRows());
        for (int r = firstVisibleRow; r < last; r++)
            drawRow(rows.elementAt(r), firstRowTop() + (r - firstVisibleRow) * lineHeight(), r == highLightIndex ? 1 : 0);
    }
}
