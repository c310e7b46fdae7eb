package calsalio.core;

import java.util.LinkedList;

/**
 * Input queue: the UI thread adds key and touch events, the GL thread reads them once a frame in
 * ApplicationData.processKeyCommands/processTouchCommands. Every access is synchronized because
 * the two threads share the queues.
 */
public class MsgManager
{
    private static final LinkedList<KeyCommand> keyCommands = new LinkedList<KeyCommand>();
    private static final LinkedList<TouchCommand> touchCommands = new LinkedList<TouchCommand>();

    public static void onKey(int keyCode, boolean pressed)
    {
        synchronized (keyCommands) {
            keyCommands.addLast(new KeyCommand(keyCode, pressed));
        }
    }

    public static void onTouch(int x, int y, boolean pressed)
    {
        synchronized (touchCommands) {
            touchCommands.addLast(new TouchCommand(x, y, pressed));
        }
    }

    /**
     * The oldest key command, or null when the queue is empty; with remove it is also taken off.
     */
    public static KeyCommand getKeyCommand(boolean remove)
    {
        synchronized (keyCommands) {
            if (keyCommands.isEmpty())
                return null;
            return remove ? keyCommands.removeFirst() : keyCommands.getFirst();
        }
    }

    public static TouchCommand getTouchCommand(boolean remove)
    {
        synchronized (touchCommands) {
            if (touchCommands.isEmpty())
                return null;
            return remove ? touchCommands.removeFirst() : touchCommands.getFirst();
        }
    }

    public static void removeKeyCommand()
    {
        getKeyCommand(true);
    }

    public static void removeTouchCommand()
    {
        getTouchCommand(true);
    }

    public static void clearKeyCommands()
    {
        synchronized (keyCommands) {
            keyCommands.clear();
        }
    }

    public static void clearTouchCommands()
    {
        synchronized (touchCommands) {
            touchCommands.clear();
        }
    }
}
