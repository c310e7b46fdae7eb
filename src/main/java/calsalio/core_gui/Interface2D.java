package calsalio.core_gui;

import calsalio.quadbikespro.wrap.Application;

/**
 * Orientation check. The game draws in landscape only; checkIsLandscape answers true while the
 * canvas is in the other, unsupported orientation (taller than wide), when ApplicationData shows
 * its notice and AppCanvas drops input.
 */
public class Interface2D
{
    public static boolean checkIsLandscape()
    {
        Application app = Application.getApplication();
        return app != null && app.gameCanvas != null && app.gameCanvas.getHeight() > app.gameCanvas.getWidth();
    }
}
