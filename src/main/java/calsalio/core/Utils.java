package calsalio.core;

import calsalio.engine.HUD;

import java.util.Vector;

/**
 * Text helpers over the fonts of ApplicationData.getFontByID (0 default, 1 small red, 2 small
 * grey). Anchors are Graphic2D's.
 */
public class Utils
{
    public static void drawString(String text, int x, int y, int anchor, int fontID)
    {
        ApplicationData.getFontByID(fontID).drawString(text, x, y, anchor);
    }

    /** The lines one under another from y, each placed at x by the anchor's horizontal part. */
    public static void drawString(Vector lines, int x, int y, int anchor, int fontID)
    {
        CustomFont font = ApplicationData.getFontByID(fontID);
        int lineHeight = font.getFontHeight();
        int blockHeight = lines.size() * lineHeight;
        // the vertical part of the anchor places the whole block
        if ((anchor & 2) != 0)
            y -= blockHeight / 2;
        else if ((anchor & 32) != 0)
            y -= blockHeight;
        int horizontal = anchor & (1 | 4 | 8);
        for (int i = 0; i < lines.size(); i++)
            font.drawString((String) lines.elementAt(i), x, y + i * lineHeight, horizontal | 16);
    }

    /** A time in milliseconds drawn as HUD.formatTimeAsc writes it. */
    public static void drawTimeString(long time, int x, int y, int anchor, int fontID)
    {
        drawString(HUD.formatTimeAsc(time), x, y, anchor, fontID);
    }

    public static int stringWidth(String text, int fontID)
    {
        return ApplicationData.getFontByID(fontID).stringWidth(text);
    }

    public static Vector splitText(String text, String separator, int maxWidth)
    {
        return splitText(text, separator, maxWidth, 0);
    }

    /**
     * The text's lines: it breaks at every separator, and a line wider than maxWidth breaks
     * again at its last space that fits (or, with no space, at the last character that fits).
     */
    public static Vector splitText(String text, String separator, int maxWidth, int fontID)
    {
        CustomFont font = ApplicationData.getFontByID(fontID);
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = separator.length() > 0 ? text.indexOf(separator, start) : -1;
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            wrap(part, maxWidth, font, lines);
            if (end < 0)
                break;
            start = end + separator.length();
        }
        return lines;
    }

    private static void wrap(String line, int maxWidth, CustomFont font, Vector lines)
    {
        while (font.stringWidth(line) > maxWidth && line.length() > 1) {
            int fit = 1;
            while (fit < line.length() && font.stringWidth(line.substring(0, fit + 1)) <= maxWidth)
                fit++;
            int cut = line.lastIndexOf(' ', fit);
            if (cut <= 0)
                cut = fit;
            lines.addElement(line.substring(0, cut));
            line = line.substring(cut).trim();
        }
        lines.addElement(line);
    }
}
