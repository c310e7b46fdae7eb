package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;

/**
 * Debug switches of the race: 2D drawing, 3D drawing, game logic, tracks only and the 2D map.
 * trackDebugCommand toggles them with the keys 1 to 5; draw lists the switches that are off the
 * normal play setting.
 */
public class DebugConsole
{
    public static boolean debug_switch_2D = true;
    public static boolean debug_switch_3D = true;
    public static boolean debug_switch_logic = true;
    public static boolean debug_switch_tracksOnly = false;
    public static boolean debug_show_2DMAP = true;

    public static void trackDebugCommand(int keyCode)
    {
        switch (keyCode) {
            case ApplicationData.KEY_NUM1: debug_switch_2D = !debug_switch_2D; break;
            case ApplicationData.KEY_NUM2: debug_switch_3D = !debug_switch_3D; break;
            case ApplicationData.KEY_NUM3: debug_switch_logic = !debug_switch_logic; break;
            case ApplicationData.KEY_NUM4: debug_switch_tracksOnly = !debug_switch_tracksOnly; break;
            case ApplicationData.KEY_NUM5: debug_show_2DMAP = !debug_show_2DMAP; break;
        }
    }

    public static void draw()
    {
        String text = (debug_switch_2D ? "" : "no2D ") + (debug_switch_3D ? "" : "no3D ") + (debug_switch_logic ? "" : "nologic ")
                + (debug_switch_tracksOnly ? "tracks " : "") + (debug_show_2DMAP ? "" : "nomap");
        if (text.length() > 0)
            Utils.drawString(text, 0, 0, 20, 2);
    }
}
