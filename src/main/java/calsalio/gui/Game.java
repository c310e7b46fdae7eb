/*
 * Holds in-race state and routes input, drawing and updates to the racing engine. Key and touch
 * handlers turn presses into engine actions: pit-stop events, nitro launch, damage reset, and the
 * pause menu. They also record virtual-key flags in static fields that draw2D reads to pick
 * pressed or idle images. drawGamePlay draws the engine scene, then the 2D overlay, then the debug
 * console. updateLogic advances the engine unless the game is paused. startGame must create
 * Engine.m_Engine first, because the input, draw and update paths all do nothing while it is null.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.Log;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HumanKart;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Game {

    public static final int GAME_MODE_SPLASHES = 0;
    public static final int GAME_MODE_SND_QUERY = 1;
    public static final int GAME_MODE_ACC_QUERY = 2;
    public static final int GAME_MODE_MAIN_MENU = 3;
    public static final int GAME_MODE_IN_GAME = 4;
    public static final int MAX_NUM_KARTS = 4;
    /**
     * Set by pauseGame and cleared by resumeGame; while true, updateLogic skips updates and draw2D
     * draws no overlay.
     */
    private boolean gamePaused = false;   
    public int generalGameMode = GAME_MODE_MAIN_MENU;    
    /**
     * Number of update(dt) passes per updateLogic call. The int counter is compared with this
     * float, so 1f gives one pass and 2.5f gives three (0, 1, 2).
     */
    public static float timeMultiplayer = 1f;
    public static boolean netGameRuning = false;
    public float nitroReadyFlashTime = 0.f;
    public static final long BLUETOOTH_POS_UPDATE_INTERVAL = 100L;
    /**
     * Touch flags are set on press in processTouchCommand and read by draw2D to choose image index
     * 1 (pressed) or 0. Only clearTouchKeyStates resets them all.
     */
    public static boolean upTouchKeyPressed = false;
    public static boolean downTouchKeyPressed = false;
    
    /*
     * Touch Area Enumeration.
     */
    public static boolean leftTouchKeyPressed = false;
    public static boolean rightTouchKeyPressed = false;    
    public static boolean kersTouchKeyPressed = false;
    public static boolean wingTouchKeyPressed = false;    
    /**
     * Set by a soft button 2 press or by a touch in the pause corner, which shows the pressed
     * pause image; the menu opens on release.
     */
    public static boolean pauseTouchKeyPressed = false;
    public static boolean weatherTouchKeyPressed = false;
    public static final long COST_OF_REPAIR = 20L;
    /**
     * Frames per second from the last measured frame; totalFramesTime sums these per-frame rates,
     * and totalNumFrames counts every call.
     */
    public static long currFrameRate = 0;
    public static long totalFramesTime = 0;
    public static long totalNumFrames = 0;
    
    /*
     * Menu 3D scenery enumeration.
     */
    public static final int MENU3DSCENERY_TRACK = 0;
    public static final int MENU3DSCENERY_GARAGE = 1;
    public static int menuScenery = MENU3DSCENERY_TRACK;
    
    /*
     * Internal storage variables.
     */
    private static long currFrameTime = 0; 

    /*
     * Constructor.
     */
    public Game() {
        Log.DEBUG_LOG(2, "Game.Game");
    }

    /**
     * The first call only records the current time. Each later call measures the gap since the
     * previous call and turns it into a rate. A zero gap leaves the rate unchanged, but the frame
     * is still counted.
     */
    private void calculateFrameRateStatistics() {

        long frameTime;

        if (currFrameTime > 0) {

            long time = System.currentTimeMillis();

            frameTime = time - currFrameTime;

            currFrameTime = time;

            if (frameTime > 0) {
                // Example: a 25 ms gap gives 1000 / 25 = 40 frames per second.
                currFrameRate = 1000 / frameTime;
                totalFramesTime += currFrameRate;
            }
        } else {
            currFrameTime = System.currentTimeMillis();
        }

        totalNumFrames++;
    }
    
    
    public static void cleanUpGameStateStore() {
    }

    /**
     * Called on a touch release away from the pause corner. It also clears the pause flag, so a
     * press that started on pause and ended elsewhere does not pause.
     */
    private void clearTouchKeyStates() {
        Game.rightTouchKeyPressed = false;
        Game.leftTouchKeyPressed = false;
        Game.downTouchKeyPressed = false;
        Game.upTouchKeyPressed = false;
        Game.pauseTouchKeyPressed = false;
        Game.weatherTouchKeyPressed = false;    
         Game.kersTouchKeyPressed = false;
        Game.wingTouchKeyPressed = false;    
    }

    private static void deSerialize(DataInputStream in) throws IOException {
    }

    /**
     * True only while an engine exists and Career.raceID is zero or greater.
     */
    public static boolean isAnyGameStored() {
        return Engine.m_Engine != null
                && Career.raceID >= 0;
    }

    public static void restoreGame() {
    }

    private static void serialize(DataOutputStream out) throws IOException {
    }

    public static void setMenuScenery(int scenery) {
        menuScenery = scenery;
    }

    public static void storeGame() {
    }

    /**
     * Pauses first so the race stops while the menu shows; a null parent leaves the menu with no
     * parent screen.
     */
    public void askAbortToMainMenu() {
        pauseGame();
        InGameMainMenu m = new InGameMainMenu();
        m.setParent(null);
        UIScreen.SetCurrentScreen(m);
    }

    /**
     * Pauses and shows a NoEnoughMoneyTB dialog built from the title and message string IDs in the
     * array.
     */
    public void askToBuyMorePoints() {
        pauseGame();
        String titleAndAction[] =
        {
            "ID_INFO",
            "ID_LAUNCH_NITRO_NO_MONEY"
        };


        NoEnoughMoneyTB no_money = new NoEnoughMoneyTB(titleAndAction[0], titleAndAction[1], null);
        no_money.setParent(null);
        UIScreen.SetCurrentScreen(no_money);
    }

    /**
     * Draws only when the game is not paused and no UI screen is open. The pause button goes in
     * the bottom-right corner; the virtual keys are drawn only on touch screens while an engine
     * exists.
     */
    public void draw2D() {

        //--- Draw GUI
        if (!isGamePaused() && UIScreen.GetCurrentScreen() == null) {


            if (pauseTouchKeyPressed) {
                calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.menuSbPAUSE_a,
                        ApplicationData.screenWidth - ObjectsCache.menuSbPAUSE_a.GetWidth(),
                        ApplicationData.screenHeight - ObjectsCache.menuSbPAUSE_a.GetHeight(),
                        20);
            } else {
                calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.menuSbPAUSE,
                        ApplicationData.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth(),
                        ApplicationData.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight(),
                        20);
            }

            if (ApplicationData.isTouchScreen) {

                if (Engine.m_Engine != null) {

                    // turn left and right
                    if (leftTouchKeyPressed) {
                        calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.virtKeyLeft[1],
                                Platform.VIRT_KEY_LR_X,
                                Platform.VIRT_KEY_LR_Y,
                                20);
                    } else {
                        calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.virtKeyLeft[0],
                                Platform.VIRT_KEY_LR_X,
                                Platform.VIRT_KEY_LR_Y,
                                20);

                    }
                    // The right key's position uses screenWidth - VIRT_KEY_LR_X, which is also the
                    // right edge of its hit box in processTouchCommand.
                    if (rightTouchKeyPressed) {
                        calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.virtKeyRight[1],
                                ApplicationData.screenWidth - Platform.VIRT_KEY_LR_X,
                                Platform.VIRT_KEY_LR_Y,
                                24);
                    } else {
                        calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.virtKeyRight[0],
                                ApplicationData.screenWidth - Platform.VIRT_KEY_LR_X,
                                Platform.VIRT_KEY_LR_Y,
                                24);

                    }


                    // down key
                    if (downTouchKeyPressed) {
                        calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.virtKeyDown[1],
                                Platform.VIRT_KEY_DOWN_X,
                                Platform.VIRT_KEY_DOWN_Y,
                                20);
                    } else {
                        calsalio.graphic2d.Graphic2D.DrawImage(ObjectsCache.virtKeyDown[0],
                                Platform.VIRT_KEY_DOWN_X,
                                Platform.VIRT_KEY_DOWN_Y,
                                20);
                    }

                    /* check if we have nitros ready */
                    ((calsalio.engine.HumanKart) calsalio.engine.Engine.getLocalPlayer()).getNitroLevel();
                } // end if current driver exists
            } // end for touch screen draw
        } // end if not paused

    }

    public void drawGamePlay() {
        Log.DEBUG_LOG(1, "Drawing game play screen!");

        // Frame statistics are counted only while an engine exists. The 2D overlay and debug
        // console are drawn after the scene so they appear on top.
        if (Engine.m_Engine != null) {
            // calculate frame rate statistics
            calculateFrameRateStatistics();
            // draw track engine
            Engine.m_Engine.Draw();
        }

        draw2D();

        //-- Draw debug console
        DebugConsole.draw();
    }

    public boolean isGamePaused() {
        return gamePaused;
    }

    /**
     * Also clears the pause flag so the pressed pause image does not persist.
     */
    public void pauseGame() {
        

        gamePaused = true;
        pauseTouchKeyPressed = false;


    }

    public void playerDisconected() {
        netGameRuning = false;
        
    }

    /**
     * Does nothing while no engine exists. On press, soft button 1 or key code 8 drives the pit
     * stop or nitro, and soft button 2 only marks the pause key. On release, soft button 2 pauses
     * and opens InGameMainMenu. All of this requires that no UI screen is open.
     */
    public void processKeyCommand(KeyCommand cmd) {
        
        if (Engine.m_Engine != null) {

            if (cmd.pressed) {/* key pressed behavior */



                if (UIScreen.GetCurrentScreen() == null
                        && Engine.m_Engine != null
                        && (cmd.keyCode == ApplicationData.SoftButton1_Code || cmd.keyCode == 8)) {

                    // While pitStopState is 1 the key goes to the pit-stop game, and nitro is not
                    // considered.
                    if (Engine.pitStopGame.pitStopState == 1) {
                        Engine.pitStopGame.Event();
                    } else {

                        // Launches nitro 2 only when its level has reached at least 1 and
                        // canUseWing returns true.
                        if (((calsalio.engine.HumanKart) Engine.getLocalPlayer()).getNitro2Level() >= 1.f && ((calsalio.engine.HumanKart) Engine.getLocalPlayer()).canUseWing()) {
                            ((HumanKart) Engine.getLocalPlayer()).launchNitro2();
                        }
                    }

                } else if (cmd.keyCode != 6
                        && UIScreen.GetCurrentScreen() == null
                        && cmd.keyCode == ApplicationData.SoftButton2_Code) {
                    pauseTouchKeyPressed = true;
                }

            } else {/* key released behavior */

                // The action happens on release, so the pressed image set on key-down shows for
                // the duration of the press.
                if (UIScreen.GetCurrentScreen() == null
                        && cmd.keyCode == ApplicationData.SoftButton2_Code) {
                    pauseTouchKeyPressed = false;
                    pauseGame();
                    UIScreen.SetCurrentScreen(new InGameMainMenu());

                }
            } // end if key pressed

        } // end if engine exists

    }

    /**
     * On press, hit-tests the touch point against each virtual key box and sets the matching
     * flags. It also routes the touch to the pit stop and pause where those apply. More than one
     * test can match a single touch.
     */
    public void processTouchCommand(TouchCommand cmd) {

        if (Engine.m_Engine != null) {

            if (cmd.onPressed) {

                // turn left and right
                int left_top = Platform.VIRT_KEY_LR_Y;
                int left_bottom = left_top + ObjectsCache.virtKeyLeft[0].GetHeight();
                int left_left = Platform.VIRT_KEY_LR_X;
                int left_right = left_left + ObjectsCache.virtKeyLeft[0].GetWidth();

                // test for turn left
                if (cmd.areaY >= left_top && cmd.areaY <= left_bottom
                        && cmd.areaX >= left_left && cmd.areaX <= left_right) {
                    leftTouchKeyPressed = true;
                }

                // Reuses the same variables: the right key's box ends at screenWidth -
                // VIRT_KEY_LR_X and shares the left key's vertical range.
                left_left = ApplicationData.screenWidth - Platform.VIRT_KEY_LR_X - ObjectsCache.virtKeyRight[0].GetWidth();
                left_right = left_left + ObjectsCache.virtKeyRight[0].GetWidth();

                // test for turn right
                if (cmd.areaY >= left_top && cmd.areaY <= left_bottom
                        && cmd.areaX >= left_left && cmd.areaX <= left_right) {
                    rightTouchKeyPressed = true;
                }


                // down key
                left_top = Platform.VIRT_KEY_DOWN_Y;
                left_bottom = left_top + ObjectsCache.virtKeyDown[0].GetHeight();
                left_left = Platform.VIRT_KEY_DOWN_X;
                left_right = left_left + ObjectsCache.virtKeyDown[0].GetWidth();

                // test for turn down
                if (cmd.areaY >= left_top && cmd.areaY <= left_bottom
                        && cmd.areaX >= left_left && cmd.areaX <= left_right) {
                    downTouchKeyPressed = true;
                }

                // wing key
                left_top = Platform.VIRT_KEY_WING_Y;
                left_bottom = left_top + ObjectsCache.virtKeyWing[0].GetHeight();
                left_left = Platform.VIRT_KEY_WING_X;
                left_right = left_left + ObjectsCache.virtKeyWing[0].GetWidth();

                // test for wing
                if (cmd.areaY >= left_top && cmd.areaY <= left_bottom
                        && cmd.areaX >= left_left && cmd.areaX <= left_right) {
                    wingTouchKeyPressed = true;
                    // Besides marking the wing key, it resets damages when the nitro 2 level is at
                    // least 1 and currentGameMode is not 3.
                    if (((HumanKart) Engine.getLocalPlayer()).getNitro2Level() >= 1.f && calsalio.engine.UserData.currentGameMode != 3) {
                        ((calsalio.engine.HumanKart) calsalio.engine.Engine.getLocalPlayer()).resetDamages();
                    }
                }



                //
                // Pit Stop events
                //
                if (Engine.pitStopGame.pitStopState == 1) {
                    left_top = ApplicationData.screenWidth / 2 - calsalio.engine.EngineObjectsCache.pitStopGameBackGround.GetWidth() / 2;
                    left_bottom = ApplicationData.screenHeight / 2 - calsalio.engine.EngineObjectsCache.pitStopGameBackGround.GetHeight() / 2;
                    left_left = ApplicationData.screenWidth / 2 + calsalio.engine.EngineObjectsCache.pitStopGameBackGround.GetWidth() / 2;
                    left_right = ApplicationData.screenHeight / 2 + calsalio.engine.EngineObjectsCache.pitStopGameBackGround.GetHeight() / 2;

                    if (cmd.areaY >= left_bottom && cmd.areaY <= left_right
                            && cmd.areaX >= left_top && cmd.areaX <= left_left) {
                        Engine.pitStopGame.Event();
                    }
                }

                //
                // In game pause event.
                //
                if (UIScreen.GetCurrentScreen() == null
                        && cmd.areaY > ApplicationData.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight()
                        && cmd.areaX > ApplicationData.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth()) {
                    pauseTouchKeyPressed = true;
                }


            } else {

                // Opens the pause menu only if the press also began on pause and the release is
                // still inside the corner; any other release clears every touch flag.
                if (UIScreen.GetCurrentScreen() == null
                        && pauseTouchKeyPressed
                        && cmd.areaY > ApplicationData.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight()
                        && cmd.areaX > ApplicationData.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth()) {
                    pauseTouchKeyPressed = false;
                    pauseGame();
                    UIScreen.SetCurrentScreen(new InGameMainMenu());
                } else {
                    clearTouchKeyStates();
                }


            }
        } // end if engine exists


    }

    /**
     * Clears the pause flag so the next updateLogic call advances the game again.
     */
    public void resumeGame() {
        

        gamePaused = false;
        pauseTouchKeyPressed = false;


    }

    public void serverTerminated() {
        netGameRuning = false;
        
    }

    /**
     * Creates and initialises the engine that every input, draw and update path checks for; the
     * mode is set to main menu afterwards.
     */
    public void startGame() {
        
        Engine.m_Engine = new Engine();
        Engine.m_Engine.Init();       


        this.generalGameMode = GAME_MODE_MAIN_MENU;

        

    }

    public void stopGame() {
        
    }

    /**
     * Any Exception from storing is caught and logged at level 4, so a failed save does not
     * propagate to the caller.
     */
    public void storeGameState() {
        Log.DEBUG_LOG(1, "AppCanvas::storeGameState()");
        try {
            storeGame();
        } catch (Exception e) {
            Log.DEBUG_LOG(4, "AppCanvas::storeGameState() : SERIALIZATION FAILED!");
        }
    }

    /**
     * dt is in seconds and is converted to whole milliseconds for the engine; 0.033 becomes 33
     * after truncation.
     */
    public void update(float dt) {
        //-- Update nitro ready flash time
        nitroReadyFlashTime += dt;

        //-- Update engine
        if (Engine.m_Engine != null) {
            //--- Update engine delta time
            Engine.m_Engine.m_nDeltaTime = (int) (dt * 1000);

            ApplicationData.isLeftPressed();
            ApplicationData.isRightPressed();
            ApplicationData.isDownPressed();

        }
    }

    /**
     * Returns false only while paused. When DebugConsole.debug_switch_logic is off it returns true
     * without updating. Otherwise it runs the update passes and then steps the engine once,
     * whatever the multiplier.
     */
    public boolean updateLogic(float dt) {
        Log.DEBUG_LOG(2, "Game.updateLogic");

        boolean result = true;

        if (isGamePaused()) {
            result = false;
        } else {
            if (DebugConsole.debug_switch_logic) {
                for (int gu = 0; gu < Game.timeMultiplayer; gu++) {
                    update(dt);
                }
                if (Engine.m_Engine != null) {
                    Engine.m_Engine.Step();
                }
                return result;
            }
        }
        return result;
    }
}
