package calsalio.core;

import calsalio.core_gui.Interface2D;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.Achievements;
import calsalio.gui.Career;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.Game;
import calsalio.gui.InGameMainMenu;
import calsalio.gui.LoadingLevelScreen;
import calsalio.gui.LoadingScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.MasterSoundSwitch;
import calsalio.gui.NewAchievementPopup;
import calsalio.gui.SelectDefaultLanguage;
import calsalio.gui.ShowTrialExpired;
import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.Application;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;
import calsalio.quadbikespro.wrap.SoundEngine;

import java.util.Random;
import java.util.Vector;

public class ApplicationData 
{
    /**
     * Action ids are bit positions. Each *_PRESSED mask is 1 shifted by the id, for example RIGHT
     * = 5 gives RIGHT_PRESSED = 32. Ids must stay below 31 for the masks to fit in an int.
     */
    public final static int UP = 1;
    public final static int UP_PRESSED = 1 << UP;
    public final static int LEFT = 2;
    public final static int LEFT_PRESSED = 1 << LEFT;
    public final static int RIGHT = 5;
    public final static int RIGHT_PRESSED = 1 << RIGHT;
    public final static int DOWN = 6;
    public final static int DOWN_PRESSED = 1 << DOWN;
    public final static int FIRE = 8;
    public final static int FIRE_PRESSED = 1 << FIRE;
    public final static int GAME_A = 9;
    public final static int GAME_A_PRESSED = 1 << GAME_A;
    public final static int GAME_B = 10;
    public final static int GAME_B_PRESSED = 1 << GAME_B;
    public final static int GAME_C = 11;
    public final static int GAME_C_PRESSED = 1 << GAME_C;
    public final static int GAME_D = 12;
    public final static int GAME_D_PRESSED = 1 << GAME_D;

    public final static int
        KEY_NUM0 = 48,
        KEY_NUM1 = 49,
        KEY_NUM2 = 50,
        KEY_NUM3 = 51,
        KEY_NUM4 = 52,
        KEY_NUM5 = 53,
        KEY_NUM6 = 54,
        KEY_NUM7 = 55,
        KEY_NUM8 = 56,
        KEY_NUM9 = 57;

    public final static int KEY_POUND = 35;
    public final static int KEY_STAR = 42;

    public static int screenHeight;
    public static int screenWidth;

    public static boolean isTouchScreen = false;

    public static boolean smsPremiumEnabled = true;

    public static CustomFont
        defaultFont   = null,
        smallRedFont  = null,
        smallGreyFont = null,
        digitsFont = null;

    public static LanguagePack lp = null;

    public final static long STAMP_SIZE_MILLI = 150;

    public static long m_deltaTime;

    public static SoundEngine soundEngine = new SoundEngine();

    public static boolean Enable_Multilang = false;
    public static boolean Enable_Flares = true;
    public static boolean Enable_Shadows = true;
    public static boolean Enable_Smokes = false;

    /**
     * Platform codes for the left and right soft buttons. AppCanvas compares raw key codes against
     * these before any other mapping.
     */
    public static int 
    		SoftButton1_Code = -6,
    		SoftButton2_Code = -7;

    public static Game game;

    public static boolean m_bAppBlocked = false;
    public static long m_nAppBlockedStartTime = 0l;

    // <upsell>
    public static boolean upSellEnabled = false;
    public static String upSellURL = null;
    // </upsell>

    // <demo>
    public static boolean demoEnabled = false;
    public static boolean demoExpired = false;
    public static boolean demoTimeLimited = false;
    public static boolean demoLevelLimited = false;
    public static String demoURL = null;
    /**
     * Counted down by the elapsed frame time in checkDemoExpired. -1 means not set.
     */
    public static int demoTimeLeft = -1; // milliseconds
    public static int demoLevelsLeft = -1;
    // </demo>
    // <hints>
    private static int NUM_LOADING_HINTS = 3;
    // </hints>

    public static boolean needDefaultlanguage = false;
    public static boolean gameIsContinued = false;

    // if application gets restarted, it is not needed to reinitialize everything
    private static boolean firstTimeInit = true;

    // indicates previous paused state
    public static boolean incomingCall = false;

    public static Random rnd = new Random();

    public static int currentLoadingHint = 0;
    public static boolean modeFirstFrame = true;

    private static long previousTime;
    private static long timeAccumulator;

    public static boolean gameRunning = false;

    public static boolean m_bDestroyApp = false;

    public static Achievements achievements = new Achievements();
    public static NewAchievementPopup newAchievementPopup = null;

    public static boolean freezeNetworkGame = false;

    /**
     * Lines are stacked one font height apart from y. Anchor 17 centres each line horizontally on
     * x.
     */
    private static void DrawInfoText(Vector textLines, int x, int y)
    {

        int pos_y = y, fontH;

        fontH = defaultFont.getFontHeight();

        for (int i = 0; i < textLines.size(); i++) {
            // 17: horizontally centered, top aligned
            Utils.drawString((String) textLines.elementAt(i), x, pos_y + i*fontH, 17, 0);
        }
    }

    private static Vector landscapeLinedText = new Vector();

    public static void Init()
    {
        defaultFont   = CustomFont.getFont( Platform.defaultFont );
        smallRedFont  = CustomFont.getFont( Platform.smallRedFont );
        smallGreyFont = CustomFont.getFont( Platform.smallGreyFont );
        digitsFont = CustomFont.getFont( Platform.digitsFont );
        // A fixed seed makes the loading hint sequence the same on every run.
        rnd.setSeed(10000000l);
    }

    public static void InitGame()
    {
        game.startGame();
        Career.reset();
        Career.readFromStore();
        if(achievements != null){//achievement
            achievements.readFromStore();
        }

    }

    public static void Start()
    {
        Log.DEBUG_LOG(2, "Application.startApp");

        // Fonts, options, sound, language and menu resources are loaded only on the first Start.
        // Later calls, such as after a resume, only clear incomingCall.
        if(firstTimeInit) {
            Init();

            Options.readDefaults();
            Options.readConfigurationFromStore();

            soundEngine.initialize();

            String sE = Application.getApplication().checkStringProperty("Glu-Locale", "NULL");

            // With no locale property the player is asked to choose a language. Otherwise the code
            // selects the index in the order en, fr, de, it, es, pt, and any other code leaves 0.
            if(sE.compareTo("NULL") == 0)
            {
                Enable_Multilang = true;
                needDefaultlanguage = true;
            }
            else {
                Enable_Multilang = false;
                needDefaultlanguage = false;
                Options.languageID = 0;
                if( sE.compareTo("en") == 0 ) { Options.languageID = 0; }
                if( sE.compareTo("fr") == 0 ) { Options.languageID = 1; }
                if( sE.compareTo("de") == 0 ) { Options.languageID = 2; }
                if( sE.compareTo("it") == 0 ) { Options.languageID = 3; }
                if( sE.compareTo("es") == 0 ) { Options.languageID = 4; }
                if( sE.compareTo("pt") == 0 ) { Options.languageID = 5; }
            }

                // The language pack has to be created before anything below that reads translated
                // strings, including the default player nick.
                lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);

                // read UPSELL parameters
                upSellEnabled = Application.getApplication().checkBooleanProperty("Glu-Upsell-Enabled", false);

                if( upSellEnabled  ) {
                    upSellURL = Application.getApplication().checkStringProperty("Glu-Upsell-URL", null);

                    // Upsell is switched off when no URL is given, so later code can rely on
                    // upSellURL being non-null whenever upSellEnabled is true.
                    if( upSellURL == null ) {
                        upSellEnabled = false;
                    }
                }

                ObjectsCache.initializeMenuResources();

                game = new Game();
                game.generalGameMode = 3;

                newAchievementPopup = new NewAchievementPopup();
                Career.initializePlayerKarts();

            if(EditChampionshipsUserName.playerNick == null){
                 EditChampionshipsUserName.playerNick = lp.getTranslatedString(Options.languageID,"EDIT_PLAYERS_DEFAULT_PLAYER");
            }


            StartTimer();

            firstTimeInit = false;
            // Only one startup screen is pushed: the language picker when a language is needed,
            // otherwise the sound prompt.
            if(needDefaultlanguage)
                 askForDefaultLanguage();
            else
            {

                askForSoundMasterSwitch();
            }
        }

        incomingCall = false;
    }

	public static void StartTimer()
    {
        previousTime = System.currentTimeMillis();
        timeAccumulator = 0;
        gameRunning = true;
    }


    public static void Step()
    {

        // Size is re-read every frame so rotation takes effect at once. In landscape, width and
        // height are swapped below so drawing uses portrait-oriented names.
        screenWidth = Application.getApplication().gameCanvas.getWidth();
        screenHeight = Application.getApplication().gameCanvas.getHeight();

        // While blocked, a countdown from 6 seconds is shown and all input is thrown away.
        // gameRunning turns false after 6 seconds. The displayed value never drops below 1.
        if (m_bAppBlocked) {
            int timeXLeft = 6;
            if (System.currentTimeMillis() - m_nAppBlockedStartTime > timeXLeft * 1000)
                gameRunning = false;
            
            long timeToLeave = timeXLeft - ((System.currentTimeMillis() - m_nAppBlockedStartTime) / 1000);

            if (timeToLeave < 1)
                timeToLeave = 1;

            MsgManager.clearKeyCommands();
            MsgManager.clearTouchCommands();

            if(Interface2D.checkIsLandscape() == true)
		    {
                    //usual landscape 
                    screenHeight = Application.getApplication().gameCanvas.getWidth();
                    screenWidth = Application.getApplication().gameCanvas.getHeight();
    
                    Graphic2D.SetColor(0x0);
                    Graphic2D.SetClip(0, 0, screenHeight, screenWidth);
                    Graphic2D.FillRect(0, 0, screenHeight, screenWidth);
                    String infoText = lp.getTranslatedString(Options.languageID , "ID_NO_LANDSCAPE");

                    // split text according to screen size...
                    landscapeLinedText =  Utils.splitText(infoText, defaultFont.encodeDynamicString("+"), screenHeight, 0);

                    // draw it
                    DrawInfoText(landscapeLinedText, screenHeight/2, screenWidth/2);
                    // The countdown is drawn two lines below the message. For example, with 3
                    // lines and a 10 px font it sits 50 px below the vertical centre.
                    int pos_y = (screenWidth/2 + ( ( landscapeLinedText.size() + 2 )*defaultFont.getFontHeight() ) );

                    // 3: centered both ways
                    Utils.drawString(defaultFont.encodeDynamicString(((int)timeToLeave) + ""), screenHeight/2, pos_y, 3, 0);

                    Graphic2D.FlushGraphics();
            }
            else
            {
                    Graphic2D.SetColor(0x0);
                    Graphic2D.SetClip(0, 0, screenWidth, screenHeight);
                    Graphic2D.FillRect(0, 0, screenWidth, screenHeight);
                    String infoText = lp.getTranslatedString(Options.languageID , "ID_NO_LANDSCAPE");

                    // split text according to screen size...
                    landscapeLinedText =  Utils.splitText(infoText, defaultFont.encodeDynamicString("+"), screenWidth, 0);

                    // draw it
                    DrawInfoText(landscapeLinedText, screenWidth/2, screenHeight/2);
                    int pos_y = (screenHeight/2 + ( ( landscapeLinedText.size() + 2 )*defaultFont.getFontHeight() ) );

                    Utils.drawString(defaultFont.encodeDynamicString(((int)timeToLeave) + ""), screenWidth/2, pos_y, 3, 0);

                    Graphic2D.FlushGraphics();
            }
            
            return;
        }
        else
        {
            
            if(Interface2D.checkIsLandscape() == true)
		    {
                // show only "Sorry landscape is not supported"
                // clear keys & touches

                MsgManager.clearKeyCommands();
                MsgManager.clearTouchCommands();

                //usual landscape
                screenHeight = Application.getApplication().gameCanvas.getWidth();
                screenWidth = Application.getApplication().gameCanvas.getHeight();

                // During active play in landscape the game is asked to abort to the main menu, but
                // only when no screen is already open, so the prompt is not pushed every frame.
                if( getGame().generalGameMode != 3 && UIScreen.GetCurrentScreen() == null ) {
                    getGame().askAbortToMainMenu();
                }

                    Graphic2D.SetColor(0x0);
                    Graphic2D.SetClip(0, 0, screenHeight, screenWidth);
                    Graphic2D.FillRect(0, 0, screenHeight, screenWidth);
                    String infoText = lp.getTranslatedString(Options.languageID , "ID_NO_LANDSCAPE");

                    // split text according to screen size...
                    landscapeLinedText =  Utils.splitText(infoText, defaultFont.encodeDynamicString("+"), screenHeight, 0);

                    // draw it
                    DrawInfoText(landscapeLinedText, screenHeight/2, screenWidth/2);
                    
                    Graphic2D.FlushGraphics();
            }
            else
            {
            long currentTime = System.currentTimeMillis();
            
            // On the first frame of a mode the delta is forced to 0, so time spent loading is not
            // fed into the game logic.
            if (!modeFirstFrame)
            {
                    m_deltaTime = currentTime - previousTime;
            }
            else
            {
                    timeAccumulator = 0;
                    previousTime = currentTime;
                    m_deltaTime = currentTime - previousTime;
                    modeFirstFrame = false;
            }

            timeAccumulator += m_deltaTime;
            previousTime = currentTime;

            
            // While paused by an interruption, timing is reset and nothing is drawn, but commands
            // are still processed below.
            if( incomingCall ) {

                previousTime = System.currentTimeMillis();
                timeAccumulator = 0;
            }
            else
            {
                if( !ApplicationData.game.isGamePaused() ) {

                    boolean gameDrawn = false;

                        if (UIScreen.GetCurrentScreen() == null) 
                        {
                            // Game logic runs only in mode 4 with no screen open. gameDrawn
                            // carries this forward, so gameplay is drawn only on frames whose
                            // logic was updated.
                            if(ApplicationData.game.generalGameMode == 4)
                            {
                                ApplicationData.game.updateLogic(m_deltaTime / 1000.0f);
                                gameDrawn = true;
                            }
                        }

                        if (UIScreen.GetCurrentScreen() != null)
                        {
                            UIScreen.GetCurrentScreen().updateSize();
                            UIScreen.GetCurrentScreen().autoSize();
                            UIScreen.GetCurrentScreen().onUpdate( m_deltaTime / 1000.0f );
                        }

                        
                        /**Visual data process*/
                        if(ApplicationData.game.generalGameMode == 4 && gameDrawn)
                        {
                            // A drawing exception is logged and swallowed so that screens, the
                            // popup and the flush still run this frame.
                            try {
                                ApplicationData.game.drawGamePlay();
                            } catch (Exception e) {
                                android.util.Log.e("ERR", "Error when drawing - " + e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        if(UIScreen.GetCurrentScreen() != null)
                            UIScreen.GetCurrentScreen().paint();

                        if(newAchievementPopup != null){
                            newAchievementPopup.Step();
                        }

                        Graphic2D.FlushGraphics();
                }
                else // we paused the game and app is running
                {
                    // While paused the reference time keeps moving forward, so resuming does not
                    // produce one large delta.
                    previousTime = System.currentTimeMillis();
                    timeAccumulator = 0;
                    
                    if (UIScreen.GetCurrentScreen() != null)
                    {
                        UIScreen.GetCurrentScreen().updateSize();
                        UIScreen.GetCurrentScreen().autoSize();
                        UIScreen.GetCurrentScreen().onUpdate( m_deltaTime / 1000.0f );
                    }
                                        
                    if(UIScreen.GetCurrentScreen() != null)
                        UIScreen.GetCurrentScreen().paint();

                    if(newAchievementPopup != null){
                        newAchievementPopup.Step();
                    }

                    Graphic2D.FlushGraphics();
                }
            }

            // demo expired checks
            checkDemoExpired(m_deltaTime);

            // EXECUTE ALL COMMANDS , UNTIL QUEUE EXPIRES
            processKeyCommands();

            processTouchCommands();

            // A screen that reports it is ready to close is replaced by its parent. The parent is
            // notified only if one exists, and a null parent leaves no current screen.
            if(UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().isReadyForClose() )
            {
                UIScreen parent = UIScreen.GetCurrentScreen().getParent();
                UIScreen.SetCurrentScreen( parent);

                if(parent != null)
                {
                    parent.onFocusBack();
                }
            }
            }
        }

    }

    public static void askForDefaultLanguage()
    {
            UIScreen.SetCurrentScreen(
                new SelectDefaultLanguage()
            );
    }
    
    public static void askForSoundMasterSwitch()
    {
        Log.DEBUG_LOG(16 ,"Application.askForSoundMasterSwitch");

        UIScreen.SetCurrentScreen(
                    new MasterSoundSwitch(lp.getTranslatedString(Options.languageID , "GAME_TITLE"),
                    lp.getTranslatedString(Options.languageID , "SPLASH_ENABLESOUND"),
                    0xFF555555,
                    "/sndTube",
                    4,
                    100
                )
        );
    }
    

    private static void checkDemoExpired(long elapsedMsec) {
        if( !demoEnabled || demoExpired )
            return;

        if( demoTimeLimited ) {
            // An int minus a long here uses the compound assignment's implicit narrowing cast back
            // to int.
            demoTimeLeft -= elapsedMsec;

            if( demoTimeLeft <= 0 ) {
                demoTimeLeft = 0;
                demoExpired = true;
            }
        }

        // Level-limited demos expire once no levels are left. The count is clamped at 0.
        if( demoLevelLimited && demoLevelsLeft <= 0 ) {
            demoLevelsLeft = 0;
            demoExpired = true;
        }
    }

    public static void destroyApp(boolean unconditional)
    {
        Options.writeConfigurationToStore();
        Career.writeToStore();
        if(achievements != null){
            achievements.writeToStore();
        }

	if( soundEngine != null ) {
            soundEngine.stopAllSounds();
        }

        // close the activity
        AppActivity.instance.finish();


    }


    public static long getAppTime()
    {
        return System.currentTimeMillis();
    }

    public static String getCurrentHint() {
        return lp.getTranslatedString(Options.languageID ,  "ID_LOADING_HINT_" + currentLoadingHint );
    }

    public static CustomFont getFontByID(int fontID)
    {
        switch(fontID)
        {
            case 0:
                return defaultFont;
            case 1:
                return smallRedFont;
            case 2:
                return smallGreyFont;
        }

        return null;
    }

    public static Game getGame()
    {
        return game;
    }

    public static void goToMainMenu( )
    {
        Log.DEBUG_LOG(2 , "Application.goToMainMenu");

        // Picks a hint index from 0 to NUM_LOADING_HINTS-1, which getCurrentHint turns into an
        // ID_LOADING_HINT_n key.
        currentLoadingHint = rnd.nextInt( NUM_LOADING_HINTS );

        Game.netGameRuning = false;//allow to go back to main menu

        Engine.stopAndGo = false;

        // An expired demo sends the player to the trial-expired screen instead of the main menu.
        if( demoEnabled ) {
		if( !demoExpired ) {
                UIScreen.SetCurrentScreen( new MainMenu());
            }
            else {
                UIScreen.SetCurrentScreen( new ShowTrialExpired());
            }
        }
        else {
            UIScreen.SetCurrentScreen( new MainMenu());
        }

        // Mode 3 is set after the screen swap. Step() and pauseApp treat mode 3 as the state with
        // no gameplay to abort or pause.
        game.generalGameMode = 3;
    }

    public static void hintGC()
    {
        Log.DEBUG_LOG(2, "Application.hintGC");
        Runtime.getRuntime().gc();
        Log.DEBUG_LOG(16, "Free mem:" + Runtime.getRuntime().freeMemory() );
    }

    public static boolean isDownPressed()
    {
        return Application.getApplication().gameCanvas.IsDownPressed() || Game.downTouchKeyPressed;
    }

    public static boolean isInGame()
    {
        return gameRunning;
    }

    public static boolean isLeftPressed()
    {
        return Application.getApplication().gameCanvas.IsLeftPressed() || Game.leftTouchKeyPressed;
    }

    public static boolean isRightPressed()
    {
        return Application.getApplication().gameCanvas.IsRightPressed() || Game.rightTouchKeyPressed;
    }

    public static boolean isUpPressed()
    {
        return Application.getApplication().gameCanvas.IsUpPressed() || Game.upTouchKeyPressed;
    }

    public static void pauseApp()
    {
        soundEngine.pauseMID();
        Application.pauseGatheringSensorData();

        // This flag makes Step() skip updates and reset timing until resumeApp clears it.
        incomingCall = true;

        try {
            // The in-game menu is pushed only during play with no screen open. Exceptions are
            // swallowed so pausing always completes.
            if( getGame().generalGameMode != 3 && UIScreen.GetCurrentScreen() == null ) {
                UIScreen.SetCurrentScreen(new InGameMainMenu());
            }
        } catch( Exception e ) {
        }
    }

    /**Get the key commands from controller and pass it to the right components.
     * The corresponding callback should get executed after that, if the component
     * has something to respond, and in the same time it will tell if the coming key
     * command should be owned by the deeper components as well.
     ***/
    public static void processKeyCommands()
    {
        KeyCommand currentKeyCommand=null;
        boolean processed;

        do
        {
            currentKeyCommand = MsgManager.getKeyCommand(false);

            if(currentKeyCommand == null)
            {
                    break;
            }
            processed = false;

            //try to pass it to the current window manager first
            if(UIScreen.GetCurrentScreen() != null)
            {
                // A screen that consumes a key stops it from reaching the game. Keys it leaves go
                // on to the game.
                processed = UIScreen.GetCurrentScreen().keyEvent(currentKeyCommand);
            }
            
            if(processed == false)
            {
                game.processKeyCommand(currentKeyCommand);
            }
            
            MsgManager.removeKeyCommand();
        }while(currentKeyCommand != null);

        // Any commands left after the loop are discarded so none carry over to the next frame.
        MsgManager.clearKeyCommands();
    }

    /**Get the touch commands from controller and pass it to the right components.
     * The corresponding callback should get executed after that, if the component
     * has something to respond, and in the same time it will tell if the coming touch
     * command should be owned by the deeper components as well.
     ***/
    public static void processTouchCommands()
    {
        TouchCommand currentTouchCommand=null;

        do
        {
            currentTouchCommand = MsgManager.getTouchCommand(false);

            if(currentTouchCommand == null)
            {
                break;
            }

            //try to pass it to the current window manager first
            if(UIScreen.GetCurrentScreen() != null)
            {
                // Touches go either to the open screen or to the game, never to both, unlike keys,
                // which can fall through.
                UIScreen.GetCurrentScreen().keyTouchEvent(currentTouchCommand);
            }
            else
            {
                game.processTouchCommand(currentTouchCommand);
            }

            MsgManager.removeTouchCommand();
        }while(currentTouchCommand != null);

        MsgManager.clearTouchCommands();
    }

    /**
     * Should request an immediate close of application
     **/
    public static void quitApp()
    {
        gameRunning = false;
        if(soundEngine != null )
        {
            soundEngine.stopAllSounds();
        }

        // Persisted state is saved through destroyApp before the activity is finished.
        m_bDestroyApp = true;
        destroyApp( true );
    }

    public static void resumeApp()
    {
        incomingCall = false;
        soundEngine.resumeMID();
        Application.resumeGatheringSensorData();
    }

    public static void showLoadingSplash()
    {
        UIScreen.SetCurrentScreen( new LoadingScreen());
    }

    public static void startGame()
    {
        gameIsContinued = false;
        // A fresh start, not a continued game. A touch pause left pressed from an earlier race is
        // cleared.
        UIScreen.SetCurrentScreen( new LoadingLevelScreen());

        Game.pauseTouchKeyPressed = false;
    }

}
