package calsalio.core;

/**
 * Debug log. The level is a bit mask (1 keys, 2 application flow, 4 errors, 16 details); a message
 * is written when its level has a bit in LEVEL_MASK.
 */
public class Log
{
    public static int LEVEL_MASK = 0xFF;

    public static void DEBUG_LOG(int level, String msg)
    {
        if ((level & LEVEL_MASK) != 0)
            android.util.Log.d("calsalio", msg);
    }
}
