package calsalio.core;

/**
 * One queued key event: the game key code and whether it was pressed or released.
 */
public class KeyCommand
{
    public int keyCode;
    public boolean pressed;

    public KeyCommand(int keyCode, boolean pressed)
    {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}
