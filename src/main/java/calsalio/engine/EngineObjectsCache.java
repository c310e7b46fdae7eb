/*
 * Shared static cache of engine resources: level objects looked up by string key, the motor models
 * and slot wheels loaded by init, and the HUD, menu and map textures loaded by
 * initializeMenuResources. initializeMenuResources is the entry point: on its first call it runs
 * init, the HUD and lens-flare setup, then creates the textures into public static fields that
 * other code reads directly. The three level hashtables are filled outside these methods and are
 * reset together by clearLevelObjectsCache. The per-level arrays share one 19-slot layout indexed
 * by level, and loadBackground picks the current track background from it.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGObject;

import java.util.Hashtable;
import java.util.Vector;

public class EngineObjectsCache
{
    /**
     * init calls initialize on this before any model is loaded.
     */
    public static BandsControlPoints bandsControlPoints = new BandsControlPoints();

    /**
     * Set by init from "AA_SLOT_WHEELS.G"; stays null until init runs, or if an earlier step in
     * init throws.
     */
    public static CGObject oSlot = null;
    /**
     * The three tables share String object keys: levelObjects maps a key to a CGObject,
     * levelObjectsLOD maps it to the LOD CGObject, and levelObjectBands maps it to an Integer
     * band.
     */
    public static Hashtable levelObjectsLOD = new Hashtable();
    public static Hashtable levelObjects = new Hashtable();
    public static Hashtable levelObjectBands = new Hashtable();
    public static CGObject[] kartsCache = null;
    public static Vector tracksBandsLeft = new Vector();
    public static Vector tracksBandsRight = new Vector();
	public static MotorCache motorCache = new MotorCache();
    public static float[] sunPosition = new float[3];

    public static void clearLevelObjectsCache()
    {
        // New tables are created instead of clearing the old ones, so any caller still holding a
        // reference to an old table keeps its entries.
        levelObjectsLOD = new Hashtable();
        levelObjects = new Hashtable();
        levelObjectBands = new Hashtable();
    }

    /**
     * Values must be Integer. For a key with no entry, get returns null and the intValue call
     * throws NullPointerException, so callers must look up only keys that were stored.
     */
    public static int findObjectBandByKey(String objectKey)
    {
        Log.DEBUG_LOG(16, "Searching band by key=:" + objectKey);
        return ((Integer) levelObjectBands.get(objectKey)).intValue();
    }

    /**
     * Returns null when the key is absent, and so does findObjectLODByKey below; a null key makes
     * Hashtable.get throw.
     */
    public static CGObject findObjectByKey(String objectKey)
    {
        return (CGObject) (levelObjects.get(objectKey));
    }

    public static CGObject findObjectLODByKey(String objectKey)
    {
        return (CGObject) (levelObjectsLOD.get(objectKey));
    }

    /**
     * Loads the models into oSlot and motorCache after bandsControlPoints is initialized. The
     * loads run in sequence inside one try, so an exception from any CreateObject call skips every
     * later load and is logged and printed, and the method still returns true.
     */
    public static boolean init()
    {
    	
        bandsControlPoints.initialize();
        try
        {
        	
        	oSlot = CGObject.CreateObject("AA_SLOT_WHEELS.G");
        	

			//BEACH Motor cache
			motorCache.addStright(CGObject.CreateObject("AA_QUAD_B_DRIVE.G"));
			// Each of the four model sets is added with the same three calls in the same order:
			// addStright, addLeft30, then addRight30.
			motorCache.addLeft30(CGObject.CreateObject("AA_QUAD_B_TURNR.G"));
			motorCache.addRight30(CGObject.CreateObject("AA_QUAD_B_TURNL.G"));
			// setWheels is called once, after the first set and before the other three sets are
			// added.
			motorCache.setWheels("AA_WHEELS_REAR.G");

			//Race motor
			motorCache.addStright(CGObject.CreateObject("AA_QUAD_R_DRIVE.G"));
			motorCache.addLeft30(CGObject.CreateObject("AA_QUAD_R_TURNR.G"));
			motorCache.addRight30(CGObject.CreateObject("AA_QUAD_R_TURNL.G"));

			motorCache.addStright(CGObject.CreateObject("AA_QUAD_B2_DRIVE.G"));
			motorCache.addLeft30(CGObject.CreateObject("AA_QUAD_B2_TURNR.G"));
			motorCache.addRight30(CGObject.CreateObject("AA_QUAD_B2_TURNL.G"));

			//Race motor
			motorCache.addStright(CGObject.CreateObject("AA_QUAD_R2_DRIVE.G"));
			motorCache.addLeft30(CGObject.CreateObject("AA_QUAD_R2_TURNR.G"));
			motorCache.addRight30(CGObject.CreateObject("AA_QUAD_R2_TURNL.G"));
			
        } catch (Exception e)
        {
            Log.DEBUG_LOG(16, "Exception when caching level objects!");
            e.printStackTrace();
            System.out.println(e.toString());
            System.out.println(e.getMessage());

        }
        return true;
    }

    //Cached resources for whole menu (pit stop,lobby etc)
    public static CGAndroidTexture bolidMain = null;
    /**
     * Each three-slot steering array is filled at indices 0..2 by initializeMenuResources;
     * steeringWheel holds the left, straight and right images in that order.
     */
    public static CGAndroidTexture steeringWheel[] = new CGAndroidTexture[3];
    public static CGAndroidTexture steeringLeft[] = new CGAndroidTexture[3];
    public static CGAndroidTexture steeringRight[] = new CGAndroidTexture[3];
    public static CGAndroidTexture steeringStraight[] = new CGAndroidTexture[3];
    public static CGAndroidTexture speed_background = null;
    public static CGAndroidTexture damagesBase[] = new CGAndroidTexture[3];
    public static CGAndroidTexture damagesBaseWhite[] = new CGAndroidTexture[3];
    public static CGAndroidTexture pitStopGameBackGround = null;
    public static CGAndroidTexture pitStopGameMarker = null;
    public static CGAndroidTexture greenLights = null;
    public static CGAndroidTexture redLights = null;
    public static CGAndroidTexture lockIcon = null;
    public static CGAndroidTexture checkerFlag = null;
    public static CGAndroidTexture currentTrackBackground = null;
    private static String[] backgroundNames =
    {
/*0*/  "/bg1.png", "/bg6.png","/bg1.png", "/bg7.png","/bg1.png","/bg6.png",
/*6*/  "/bg2.png", "/bg7.png","/bg2.png","/bg6.png",
/*10*/ "/bg2.png", "/bg7.png","/bg3.png","/bg6.png",
/*14*/ "/bg3.png", "/bg7.png","/bg3.png","/bg6.png","/bg1.png"
    };

               /**
                * Same 19-slot level-index layout as backgroundNames.
                */
               private static String backgroundNamesClear[] =
    {
/*0*/  "clear.png", "clear.png","clear.png", "clear.png","clear.png","clear.png",
/*6*/  "clear.png", "clear.png","clear.png","clear.png",
/*10*/ "clear.png", "clear.png","clear.png",".png",
/*14*/ "clear.png", "clear.png","clear.png","clear.png","clear.png"
    };

               /**
                * Same 19-slot level-index layout as backgroundNames.
                */
               private static String backgroundNamesCloud[] =
    {
/*0*/  "cloud.png", "cloud.png","cloud.png", "cloud.png","cloud.png","cloud.png",
/*6*/  "cloud.png", "cloud.png","cloud.png","cloud.png",
/*10*/ "cloud.png", "cloud.png","cloud.png",".png",
/*14*/ "cloud.png", "cloud.png","cloud.png","cloud.png","cloud.png"
    };

               /**
                * Same 19-slot level-index layout as backgroundNames.
                */
               private static String backgroundNamesRain[] =
    {
/*0*/  "rain.png", "rain.png","rain.png", "rain.png","rain.png","rain.png",
/*6*/  "rain.png", "rain.png","rain.png","rain.png",
/*10*/ "rain.png", "rain.png","rain.png","rain.png",
/*14*/ "rain.png", "rain.png","rain.png","rain.png","rain.png"
    };
    
    /**
     * One int per level index 0..18, in the same row layout as backgroundNames.
     */
    public static int[] levelBackgroundColors = new int[]
    {
/*0*/  0xff0000, 0x80B05E,0, 0x80B05E,0x80B05E,0x80B05E,
/*6*/  0x80B05E, 0x80B05E,0x80B05E,0x80B05E,
/*10*/ 0x80B05E, 0x80B05E,0x80B05E,0x80B05E,
/*14*/ 0x80B05E, 0x80B05E,0x80B05E,0x80B05E,0x80B05E
    };

    /**
     * One flag per level index 0..18, in the same layout; only indices 2 and 3 are false.
     */
    public static boolean[] levelFlares = new boolean[]
    {
/*0*/  true, true,false, false,true,true,
/*6*/  true, true,true,true,
/*10*/ true, true,true,true,
/*14*/ true, true,true,true,true
    };


    public static CGAndroidTexture map2Dbackground = null;
    /**
     * Four slots hold three textures, because initializeMenuResources sets slot 3 to the same
     * texture as slot 1.
     */
    public static CGAndroidTexture[] redDots = new CGAndroidTexture[4];
    public static CGAndroidTexture yellowDot = null;

    private static void createBackground(String bckResourceName,int levelIndex)
    {
    }

    /**
     * Guards initializeMenuResources, and is set before loading starts.
     */
    public static boolean isInitialized = false;

    /**
     * Returns false only from the first call, and only if a load threw; every later call returns
     * true without loading anything. Because isInitialized is set before the try, a failed first
     * attempt is not retried, and every field after the failing load keeps its earlier value.
     */
    public static boolean initializeMenuResources()
    {
        boolean bReturn = true;
        if (isInitialized == false)
        {
            isInitialized = true;
            try
            {
                Log.DEBUG_LOG(16, "Caching levels");
                // init catches its own exceptions, so a failure there never reaches this catch,
                // and the HUD, LensFlare and texture loads still run.
                EngineObjectsCache.init();
                HUD.initializeLargeResources();
                LensFlare.init();

                Log.DEBUG_LOG(16, "Loading backgrounds");

                Log.DEBUG_LOG(16, "Loading map2d background");
                EngineObjectsCache.map2Dbackground = TextureManager.CreateAndroidTexture("/map2dbackground.png");
                Log.DEBUG_LOG(16, "Load: Speedo,finishFlag,lock and start lights");
                checkerFlag = TextureManager.CreateAndroidTexture("/flag_double.png");
                greenLights = TextureManager.CreateAndroidTexture("/green_lights.png");
                redLights = TextureManager.CreateAndroidTexture("/red_lights.png");
                lockIcon = TextureManager.CreateAndroidTexture("/lock.png");

                pitStopGameBackGround = TextureManager.CreateAndroidTexture("/hud_pitstop.png");
                pitStopGameMarker = TextureManager.CreateAndroidTexture("/hud_pitstop_arrow.png");
                Log.DEBUG_LOG(16, "Loading particle,flare and shadow");
                Kart.initializeShadowMesh();

                //Ingame HUD
                HUD.initializeSmallResources();
                // Every in-game HUD texture from here on is created with the second argument true,
                // while the textures above use the one-argument form.
                EngineObjectsCache.speed_background = TextureManager.CreateAndroidTexture("/speed_background.png", true);
                EngineObjectsCache.damagesBase[0] = TextureManager.CreateAndroidTexture("/damage_bar.png", true);
                EngineObjectsCache.damagesBase[1] = TextureManager.CreateAndroidTexture("/damage_ico_b.png", true);
                EngineObjectsCache.damagesBase[2] = TextureManager.CreateAndroidTexture("/damage_ico_r.png", true);

                EngineObjectsCache.damagesBaseWhite[0] = TextureManager.CreateAndroidTexture("/damage_barWhite.png", true);
                EngineObjectsCache.damagesBaseWhite[1] = TextureManager.CreateAndroidTexture("/damage_ico_bWhite.png", true);
                // Slot 2 reuses the damagesBase[2] texture object, so both arrays share one
                // texture there.
                EngineObjectsCache.damagesBaseWhite[2] = EngineObjectsCache.damagesBase[2];
                EngineObjectsCache.bolidMain = TextureManager.CreateAndroidTexture("/kokpit_fer.png", true);
                EngineObjectsCache.steeringLeft[0] = TextureManager.CreateAndroidTexture("/tyre_left_0.png", true);
                EngineObjectsCache.steeringLeft[1] = TextureManager.CreateAndroidTexture("/tyre_left_1.png", true);
                EngineObjectsCache.steeringLeft[2] = TextureManager.CreateAndroidTexture("/tyre_left_2.png", true);
                EngineObjectsCache.steeringStraight[0] = TextureManager.CreateAndroidTexture("/tyre_straight_0.png", true);
                EngineObjectsCache.steeringStraight[1] = TextureManager.CreateAndroidTexture("/tyre_straight_1.png", true);
                EngineObjectsCache.steeringStraight[2] = TextureManager.CreateAndroidTexture("/tyre_straight_2.png", true);
                EngineObjectsCache.steeringRight[0] = TextureManager.CreateAndroidTexture("/tyre_right_0.png", true);
                EngineObjectsCache.steeringRight[1] = TextureManager.CreateAndroidTexture("/tyre_right_1.png", true);
                EngineObjectsCache.steeringRight[2] = TextureManager.CreateAndroidTexture("/tyre_right_2.png", true);
                EngineObjectsCache.steeringWheel[0] = TextureManager.CreateAndroidTexture("/wheel_left.png", true);
                EngineObjectsCache.steeringWheel[1] = TextureManager.CreateAndroidTexture("/wheel_straight.png", true);
                EngineObjectsCache.steeringWheel[2] = TextureManager.CreateAndroidTexture("/wheel_right.png", true);

                redDots[0] = TextureManager.CreateAndroidTexture("/redDot_1.png", true);
                redDots[1] = TextureManager.CreateAndroidTexture("/redDot_2.png", true);
                redDots[2] = TextureManager.CreateAndroidTexture("/redDot_3.png", true);
                // Reuses the slot-1 texture, so no fourth dot file is loaded.
                redDots[3] = redDots[1];

                yellowDot = TextureManager.CreateAndroidTexture("/yellowDot.png", true);

            } catch (Exception e)
            {
                Log.DEBUG_LOG(4, "Caching resources failed!");
                e.printStackTrace();
                bReturn = false;
            }
        }
        return bReturn;
    }

    /**
     * 30 entries, made of the same ten values repeated three times.
     */
    private static int[] tracks_common_setBandIDs =
    {
        4, 4, 0, 4, 3, 4, 1, 2, 2, 2, 4, 4, 0, 4, 3, 4, 1, 2, 2, 2, 4, 4, 0, 4, 3, 4, 1, 2, 2, 2
    };

    /**
     * Nine model file names.
     */
    private static String[] tracks_common_setNames =
    {
        "AA_100_0_1_504_SST2.G", "AA_101_0_1_504_SST3.G", "AA_102_0_1_504_SST4.G", "AA_103_0_1_504_SST5.G", "AA_104_0_1_501_CU30.G", "AA_105_0_1_502_CU60.G", "AA_106_0_1_503_CU90.G", "AA_107_0_1_503_CU91.G", "AA_108_0_1_500_SST2.G"
    };

    /**
     * Replaces currentTrackBackground with the texture named at backgroundNames[levelIndex], so
     * levelIndex must be 0..18 or the array access throws ArrayIndexOutOfBoundsException. For
     * example, levelIndex 6 loads "/bg2.png".
     */
    public static void loadBackground(int levelIndex, int weatherType)
    {
        currentTrackBackground = TextureManager.CreateAndroidTexture(backgroundNames[levelIndex]);
    }
}
