package calsalio.core;

import calsalio.core_gui.Interface2D;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.DebugConsole;
import calsalio.quadbikespro.wrap.MainCanvas;

public class AppCanvas extends MainCanvas
{
    /**
     * Raw key codes are grouped by keyboard row, with upper- and lower-case codes side by side,
     * and mapped to directions in keyPressed/keyReleased.
     */
    public final static int
                             qwerty_UP[] = {81,113, 87,119, 69,101, 82,114, 84,116, 89,121, 85,117, 73,105, 79,111, 80,112},
                             qwerty_DOWN[] = {90,122,88,120,67,99,86,118,66,98,78,110,77,109,44,46},
                             qwerty_LEFT[] = {65,97,83,115,68,100,70,102},
                             qwerty_RIGHT[] = {72,104,74,106,75,107,76,108};

    /**
     * Constructor method used to initialize canvas data such as screen size and GET graphics.
     */
    public AppCanvas()
    {
        // Size is read once here. ApplicationData.Step() reads it again every frame, so rotation
        // is handled there.
        ApplicationData.screenHeight = super.getHeight();
        ApplicationData.screenWidth = super.getWidth();

        // The 2D drawing layer gets this canvas's graphics, so Graphic2D calls draw here.
        Graphic2D.SetDrawContext(super.GetGraphics());
    }

    /**Only used to process key event*/
    @Override
    public void keyPressed(int keyCode)
    {
        // Input is ignored while the display is in landscape, since only the "landscape not
        // supported" notice is shown then.
        if(Interface2D.checkIsLandscape())
            return;

        // Soft button codes go through unchanged, so screens that check
        // SoftButton1_Code/SoftButton2_Code get the raw platform code rather than a game action.
        if( keyCode == ApplicationData.SoftButton1_Code ||
                keyCode == ApplicationData.SoftButton2_Code) {
            MsgManager.onKey( keyCode , true );
        }
        else
        {
            // Lookup order decides which direction a key produces, and the first table with a
            // match wins. Each table lists upper- and lower-case character codes so both shifts
            // map the same way.
            for(int i = 0; i < qwerty_UP.length; i++)
            {
                if(keyCode == qwerty_UP[i])
                {
                    MsgManager.onKey(ApplicationData.UP, true);
                    // The inherited flag is set along with the queued command because
                    // ApplicationData.isUpPressed() polls the canvas flag for held-key state.
                    isUpPressed = true;
                    return;
                }
            }
            for(int i = 0; i < qwerty_DOWN.length; i++)
            {
                if(keyCode == qwerty_DOWN[i])
                {
                    MsgManager.onKey(ApplicationData.DOWN, true);
                    isDownPressed = true;
                    return;
                }
            }
            for(int i = 0; i < qwerty_LEFT.length; i++)
            {
                if(keyCode == qwerty_LEFT[i])
                {
                    MsgManager.onKey(ApplicationData.LEFT, true);
                    isLeftPressed = true;
                    return;
                }
            }
            for(int i = 0; i < qwerty_RIGHT.length; i++)
            {
                if(keyCode == qwerty_RIGHT[i])
                {
                    MsgManager.onKey(ApplicationData.RIGHT, true);
                    isRightPressed = true;
                    return;
                }
            }
            // 'g' and 'G' are checked only after the direction tables, so adding either code to a
            // table would take it away from FIRE.
            if(keyCode == 'g' || keyCode == 'G')
            {
                MsgManager.onKey(ApplicationData.FIRE, true);
                return;
            }
            // Any other key falls back to the platform game action mapping. The command is queued
            // twice in a row.
            MsgManager.onKey( getGameAction(keyCode) , true );
            MsgManager.onKey( getGameAction(keyCode) , true );
        }

        // Only soft buttons and unmapped keys reach the debug command tracker, because every
        // mapped key returns early.
        DebugConsole.trackDebugCommand(keyCode);

    }

    /**Only used to process key event*/
    @Override
    public void keyReleased(int keyCode)
    {
        // Matches keyPressed. A release during landscape is dropped, so a direction flag set
        // before rotation stays true until that key is released again in portrait.
        if(Interface2D.checkIsLandscape()) {
            return;
        }

        Log.DEBUG_LOG(1,"AppCanvas::keyReleased() - key code:" + keyCode );

        if( keyCode == ApplicationData.SoftButton1_Code ||
                keyCode == ApplicationData.SoftButton2_Code ) {
            MsgManager.onKey( keyCode, false );
        }
        else
        {
            // Tables and their order must match keyPressed, so every press is paired with a
            // release of the same action and its flag is cleared.
            for(int i = 0; i < qwerty_UP.length; i++)
            {
                if(keyCode == qwerty_UP[i])
                {
                    MsgManager.onKey(ApplicationData.UP, false);
                    isUpPressed = false;
                    return;
                }
            }
            for(int i = 0; i < qwerty_DOWN.length; i++)
            {
                if(keyCode == qwerty_DOWN[i])
                {
                    MsgManager.onKey(ApplicationData.DOWN, false);
                    isDownPressed = false;
                    return;
                }
            }
            for(int i = 0; i < qwerty_LEFT.length; i++)
            {
                if(keyCode == qwerty_LEFT[i])
                {
                    MsgManager.onKey(ApplicationData.LEFT, false);
                    isLeftPressed = false;
                    return;
                }
            }
            for(int i = 0; i < qwerty_RIGHT.length; i++)
            {
                if(keyCode == qwerty_RIGHT[i])
                {
                    MsgManager.onKey(ApplicationData.RIGHT, false);
                    isRightPressed = false;
                    return;
                }
            }
            if(keyCode == 'g' || keyCode == 'G')
            {
                MsgManager.onKey(ApplicationData.FIRE, false);
                return;
            }
            // Released twice, matching the double press queued in keyPressed.
            MsgManager.onKey( getGameAction(keyCode), false );
            MsgManager.onKey( getGameAction(keyCode), false );
        }
    }

    /**Only used to process touch event
     * @param x The screen-x coordinate of the touch event
     * @param y The screen-y coordinate of the touch event
     */
    @Override
    protected void pointerDragged(int x, int y)
    {

    }

    /**Only used to process touch event
     * @param x The screen-x coordinate of the touch event
     * @param y The screen-y coordinate of the touch event
     */
    @Override
    protected void pointerPressed(int x, int y)
    {
        // Touches during landscape are dropped before they reach the message queue.
        if(Interface2D.checkIsLandscape()) {
            return;
        }

        MsgManager.onTouch(x, y, true);
    }

    /**Only used to process touch event
     * @param x The screen-x coordinate of the touch event
     * @param y The screen-y coordinate of the touch event
     */
    @Override
    protected void pointerReleased(int x, int y)
    {
        if(Interface2D.checkIsLandscape()) {
            return;
        }
        MsgManager.onTouch(x, y, false);
    }
}
