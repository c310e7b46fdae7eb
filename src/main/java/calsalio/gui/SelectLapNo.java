package calsalio.gui;

/**
 * Lap count of a quick race, read by LoadingLevelScreen; races run three laps, as the career's do.
 */
public class SelectLapNo
{
    public static int selectedLapNo = 3;
}
