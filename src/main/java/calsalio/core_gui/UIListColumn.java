package calsalio.core_gui;

/**
 * A column of a UIList table: its share of the table width and the Graphic2D anchor (horizontal
 * part) of its cells.
 */
public class UIListColumn
{
    public float widthFraction;
    public int anchor;

    public UIListColumn(float widthFraction, int anchor)
    {
        this.widthFraction = widthFraction;
        this.anchor = anchor;
    }
}
