/*
 * Splash screen: it draws a full-screen image, a loading caption at the bottom and, in demo mode,
 * a trial caption. The second draw call runs ApplicationData.InitGame, so initialisation starts
 * only after one frame is on screen. onUpdate adds up elapsed time; after more than 3 seconds it
 * clears the screen, sends sound event 0, pauses music if the canvas is not in the foreground and
 * goes to the main menu. In demo mode it also reads the time and game limits from application
 * properties.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.Application;
import calsalio.quadbikespro.wrap.Options;

public class LoadingScreen extends UIScreen {

    CGAndroidTexture image =null;

    float time =0;

    /**
     * In seconds, since onUpdate adds fDeltaTimeS to time.
     */
    private static final float SPLASH_TIME_INTERVAL =3.0f;

    int counterDraw =0;

    public LoadingScreen(){

        super();

        image = TextureManager.CreateAndroidTexture("/splash.png");

        time =0;

    }

    @Override
    public void draw() {

        if(image!=null)

            Graphic2D.DrawImage(image, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

        // The trial caption is placed five font heights from the top.
        int iFontHeight = ApplicationData.defaultFont.getFontHeight();

        // Draw message (anchor 33: bottom, horizontal center)
        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_GAME_LOADING"), width >> 1, ApplicationData.screenHeight, 33, 0);


        //draw the demo message (anchor 17: horizontal center, top)
        if ( ApplicationData.demoEnabled )

            Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_FREE_TRIAL"), width >> 1, iFontHeight * 5, 17, 0);

        counterDraw ++;

        // The counter keeps growing after this, so initialisation is started only once.
        if(counterDraw == 2){
            ApplicationData.InitGame();

        }

    }

    @Override
    public void drawWindowBackground() {
    }

    @Override
    public void drawWindowForeground() {
    }


    public void onUpdate( float fDeltaTimeS ) {

        time += fDeltaTimeS;

        // Strictly greater, so the switch happens on the first update after 3 seconds have passed.
        if ( time >  SPLASH_TIME_INTERVAL ) {

            UIScreen.SetCurrentScreen(null);
            ApplicationData.soundEngine.onGameEvent(0, null);
            // If the game is not in the foreground, pause the music
            if ( !Application.getApplication().gameCanvas.isForeground )
                ApplicationData.soundEngine.pauseMID();

            ApplicationData.goToMainMenu();

            if ( ApplicationData.demoEnabled ) {

                // Read limitations if needed.
                if ( ApplicationData.demoTimeLeft == -1 ) {
                    // -1 means the limit is not known yet; the property is read with -1 as its
                    // default, so a missing property leaves the time unlimited.
                    ApplicationData.demoTimeLeft = Application.getApplication().checkIntegerProperty("Glu-Demo-Time-Limit", -1);
                    if ( ApplicationData.demoTimeLeft != -1 ) {
                        ApplicationData.demoTimeLimited = true;
                        // The property is given in seconds and stored in milliseconds, so 300
                        // becomes 300000.
                        ApplicationData.demoTimeLeft = ApplicationData.demoTimeLeft * 1000;
                    }
                } else
                    ApplicationData.demoTimeLimited = true;

                // Works like the time limit but without unit conversion; a value that is already
                // set only marks the limit as active.
                if ( ApplicationData.demoLevelsLeft == -1 ) {
                    ApplicationData.demoLevelsLeft = Application.getApplication().checkIntegerProperty("Glu-Demo-Game-Limit", -1);
                    if ( ApplicationData.demoLevelsLeft != -1 ) {
                        ApplicationData.demoLevelLimited = true;
                    }
                } else
                    ApplicationData.demoLevelLimited = true;
            }
        }
    }
}
