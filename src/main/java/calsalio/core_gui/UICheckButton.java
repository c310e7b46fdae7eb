package calsalio.core_gui;

import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;

/**
 * Toggle button with an optional caption drawn on its centre (the letters of the nick keyboard,
 * the yes/no choices). A touch press checks it; its owner reads the state with getCheck.
 */
public class UICheckButton extends UIButton
{
    private String caption;

    public UICheckButton(int x, int y, CGAndroidTexture texOff, CGAndroidTexture texOn, CGAndroidTexture texDisabled, int id)
    {
        super(x, y, texOff, texOn, texDisabled, id);
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void draw()
    {
        super.draw();
        CGAndroidTexture t = currentTexture();
        if (visible && caption != null && t != null)
            Utils.drawString(caption, x + t.GetWidth() / 2, y + t.GetHeight() / 2, UIScreen.ANCHOR_CENTER, 0);
    }
}
