package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;

/**
 * Arrow button that swings a few pixels horizontally, towards animDir (-1 left, 1 right), in time
 * with its screen's lifeTime.
 */
public class UIAnimatedButtonH extends UIButton
{
    private static final float AMPLITUDE = 4.0f;
    private static final float SPEED = 6.0f;
    private float animDir = 0.0f;

    public UIAnimatedButtonH(int x, int y, CGAndroidTexture tex, CGAndroidTexture texSelected, int id)
    {
        super(x, y, tex, texSelected, tex, id);
    }

    public void setAnimDir(float animDir)
    {
        this.animDir = animDir;
    }

    public void setAnimDir(int animDir)
    {
        this.animDir = animDir;
    }

    public void draw()
    {
        CGAndroidTexture t = currentTexture();
        if (!visible || t == null)
            return;
        float time = screen != null ? screen.lifeTime : 0.0f;
        int offset = (int) (animDir * AMPLITUDE * (1.0f + (float) Math.sin(time * SPEED)) / 2.0f);
        Graphic2D.DrawImage(t, x + offset, y, UIScreen.ANCHOR_TOP_LEFT);
    }
}
