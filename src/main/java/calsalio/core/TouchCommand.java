package calsalio.core;

/**
 * One queued touch event in screen pixels; onPressed is true for a press and false for a release.
 */
public class TouchCommand
{
    public int areaX;
    public int areaY;
    public boolean onPressed;

    public TouchCommand(int areaX, int areaY, boolean onPressed)
    {
        this.areaX = areaX;
        this.areaY = areaY;
        this.onPressed = onPressed;
    }
}
