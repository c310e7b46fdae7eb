package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;

/**
 * Image button of a screen, placed by its top-left corner. It shows the selected image while
 * pressed (selected) or checked, the disabled image while inactive, and is touchable only while
 * visible and active. Screens find it again with findByID.
 */
public class UIButton
{
    protected int x, y;
    protected CGAndroidTexture texNormal, texSelected, texDisabled;
    protected int id;
    protected boolean selected = false;
    protected boolean checked = false;
    protected boolean active = true;
    protected boolean visible = true;
    protected UIScreen screen;

    public UIButton(int x, int y, CGAndroidTexture texNormal, CGAndroidTexture texSelected, CGAndroidTexture texDisabled, int id)
    {
        this.x = x;
        this.y = y;
        this.texNormal = texNormal;
        this.texSelected = texSelected;
        this.texDisabled = texDisabled;
        this.id = id;
    }

    public int getID()
    {
        return id;
    }

    public void setScreen(UIScreen screen)
    {
        this.screen = screen;
    }

    public void setSelect(boolean selected)
    {
        this.selected = selected;
    }

    public void setCheck(boolean checked)
    {
        this.checked = checked;
    }

    public boolean getCheck()
    {
        return checked;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean getVisible()
    {
        return visible;
    }

    protected CGAndroidTexture currentTexture()
    {
        if (!active)
            return texDisabled;
        return (selected || checked) ? texSelected : texNormal;
    }

    /** Whether a touch at (px, py) lands on this button. */
    public boolean contains(int px, int py)
    {
        CGAndroidTexture t = texNormal;
        if (!visible || !active || t == null)
            return false;
        return px >= x && py >= y && px < x + t.GetWidth() && py < y + t.GetHeight();
    }

    public void draw()
    {
        CGAndroidTexture t = currentTexture();
        if (visible && t != null)
            Graphic2D.DrawImage(t, x, y, UIScreen.ANCHOR_TOP_LEFT);
    }
}
