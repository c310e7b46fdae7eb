/*
 * Holds screen-size-dependent layout numbers, asset paths and fixed rendering options as static
 * fields that the rest of the game reads directly. The final fields are fixed constants. The
 * non-final ones start with values for a 480x320 base display and are overwritten when one of the
 * SetWxH methods is called. Each method assigns its own set of fields, so anything a method leaves
 * out keeps whatever value it had before. Code that reads these values should therefore do so
 * after the chosen Set method has run.
 */
package calsalio.quadbikespro.wrap;

/**
 * Fields declared static final with constant initialisers are compile-time constants, so Java
 * copies their values into every class that uses them; after changing one, recompile its users
 * too. Only the non-final static fields can change at run time.
 */
public class Platform { 

	// feature flags
	public static final boolean FLARES_SUPPORTED  				= true;
	public static final boolean SMOKES_SUPPORTED  				= false;
	public static final boolean VIBRATIONS_SUPPORTED  			= false;
	public static final boolean INGAMESOUNDS_SUPPORTED 			= true;
	public static final boolean GFX_SUPPORTED 					= true;
	
	/**
	 * These are the load-time defaults; every Set method reassigns both of them, together with
	 * BASE_BACKGROUND_WIDTH and BASE_BACKGROUND_HEIGHT.
	 */
	public static int BASE_DISPLAY_WIDTH 						= 480;
	public static int BASE_DISPLAY_HEIGHT 						= 320;
	
	public static final int RIGHT_SB 							= -7;
	public static final int LEFT_SB 							= -6;
	public static final int DRAW_DISTANCE 						= 9;
	
	/**
	 * At load the height is 16, while Set480x320 assigns 24. The same 480x320 base size therefore
	 * gives different font heights depending on whether Set480x320 was called.
	 */
	public static int defaultFontHeight							= 16;
		
	/**
	 * All Set methods assign the same smallRedFont, smallGreyFont and digitsFont paths. Only
	 * mainMenutFolder and defaultFont differ between them, and defaultFont differs only in
	 * Set400x240, which uses "/f1_font.fte".
	 */
	public static String mainMenutFolder 						= "/480x320";
	public static String defaultFont 							= "/f1_font.fte";		
	public static String smallRedFont  							= "/f1_font_ingame.fte";		
	public static String smallGreyFont 							= "/alpineSkiBlueFont.fte";		
	public static String digitsFont 							= "/speed_digits_240x320.fte";		
	public static final long STEP_DELTA_TIME_IN_MS 				= 0L; 

	/**
	 * Only Set320x240 and Set400x240 reassign the tachometer offsets, both to 3,5. After calling
	 * Set320x240 and then Set800x480, TACHOMETER_OFFSET_X stays 3 and does not return to 5.
	 */
	public static int TACHOMETER_OFFSET_X 						= 5;
	public static int TACHOMETER_OFFSET_Y 						= 5;
	public static int GEAR_OFFSET_X 							= 20;
	public static int GEAR_OFFSET_Y 							= 20;
	/**
	 * Every Set method reassigns all three text-box values, and DEFAULT_TEXTBOX_X is 5 in each of
	 * them.
	 */
	public static int  DEFAULT_TEXTBOX_X 						= 5;
	public static int  DEFAULT_TEXTBOX_Y 						= 100;
	public static int  DEFAULT_TEXTBOX_H 						= 150;
	public static int  MENU_FOOTER_HEIGHT 						= 40;
	public static int  UI_LIST_ITEMS_SPACING 					= 23;
	public static int  CAREER_LIST_AREA_HEIGHT 					= 75;	
	public static int  MENU_WINDOW_AREA_HEIGHT 					= 175;
	public static final boolean isDebugDrawBandsPoints			= false;
	public static final int DAMAGE_TRIANGLE_OFFSET 				= -2;
	public static final int MENU_3D_FOOTER_WIDTH 				= 23;
	public static final int RESULTS_WINDOWS_HEIGHT 				= 210;
	public static final int MAP_CENTER_X 						= 48;
	public static final int MAP_CENTER_Y 						= 48;
	public static final boolean SHADOWS_SUPPORTED 				= true;
	public static final boolean canGoToNextRaceInCareerWhenPlayerIsNotInTop3 = true;
	public static final int LEVEL2D_MAP_OFF_Y 					= 50;

	
	public static int BASE_BACKGROUND_WIDTH						= 480;
	public static int BASE_BACKGROUND_HEIGHT					= 320;
	
	// on-screen virtual key positions
	
	public static  int VIRT_KEY_LR_X							= 5;
	/**
	 * Every Set method reassigns all eight virtual-key X/Y values, so these declared values only
	 * apply when no Set method is called.
	 */
	public static  int VIRT_KEY_LR_Y							= 110;
	public static  int VIRT_KEY_DOWN_X							= 70;
	public static  int VIRT_KEY_DOWN_Y							= 240;
	public static  int VIRT_KEY_KERS_X							= 350;
	public static  int VIRT_KEY_KERS_Y							= 200;
	public static  int VIRT_KEY_WING_X							= 420;
	public static  int VIRT_KEY_WING_Y							= 200;
	
	
	/**
	 * These are ids for background modes, and BACKGROUND_TYPE selects exactly one of them.
	 */
	public static final int BACKGROUND_NONE 					= 0;
	public static final int BACKGROUND_SKYBOX3D 				= 1;
	public static final int BACKGROUND_GRADIENT 				= 2;
	public static final int BACKGROUND_MAP2D 					= 3;
	public static final int BACKGROUND_2DIMAGE 					= 4;
	
	/**
	 * Because this field is final and set to BACKGROUND_MAP2D (3), the background mode can only
	 * change by editing this line.
	 */
	public static final int BACKGROUND_TYPE 					= BACKGROUND_MAP2D;
	
	public static final int BACKGROUND_COLOR 					= 0xFF32323A;  
	public static final int MAP2D_WIDTH 						= 64;  
	public static final int MAP2D_HEIGHT 						= 64;  
			
	/**
	 * All window and frame margins are zero, and no Set method changes them.
	 */
	public static final int WND_MARGIN_LEFT 					= 0; 
	public static final int WND_MARGIN_TOP 						= 0; 
	public static final int WND_MARGIN_RIGHT 					= 0;
	public static final int WND_MARGIN_BOTTOM 					= 0;
	
	public static final int WND_FRAME_MARGIN_LEFT 				= 0; 
	public static final int WND_FRAME_MARGIN_TOP 				= 0; 
	public static final int WND_FRAME_MARGIN_RIGHT 				= 0;
	public static final int WND_FRAME_MARGIN_BOTTOM 			= 0;

	/**
	 * Assigns the same 800x480 base display, background size and "/800x480" menu folder as
	 * Set800x480. It differs in GEAR_OFFSET_X (38), MENU_WINDOW_AREA_HEIGHT (400),
	 * DEFAULT_TEXTBOX_H (360) and the virtual-key positions, and it leaves the tachometer offsets
	 * untouched.
	 */
	public static void Set1024x600() {
		mainMenutFolder 		= "/800x480";
		defaultFont 			= "/kimberly.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		
		GEAR_OFFSET_X 			= 38;
		GEAR_OFFSET_Y 			= 26;
		BASE_DISPLAY_WIDTH 		= 800;
		BASE_DISPLAY_HEIGHT 	= 480;
		defaultFontHeight 		= 32;
		
			
		BASE_BACKGROUND_WIDTH	= 800;
		BASE_BACKGROUND_HEIGHT	= 480;
		
		MENU_FOOTER_HEIGHT 		= 60;
		MENU_WINDOW_AREA_HEIGHT = 400;
		UI_LIST_ITEMS_SPACING 	= 49;
		CAREER_LIST_AREA_HEIGHT = 114;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 120;
		DEFAULT_TEXTBOX_H 		= 360;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 160;
		VIRT_KEY_DOWN_X			= 100;
		VIRT_KEY_DOWN_Y			= 340;
		VIRT_KEY_KERS_X			= 870;
		VIRT_KEY_KERS_Y			= 300;
		VIRT_KEY_WING_X			= 760;
		VIRT_KEY_WING_Y			= 300;
	}

	/**
	 * The base size becomes 1280x800, but menu assets still come from the "/800x480" folder. The
	 * tachometer offsets are not touched.
	 */
	public static void Set1280x800() {
		mainMenutFolder 		= "/800x480";
		defaultFont 			= "/kimberly.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		
		BASE_DISPLAY_WIDTH 		= 1280;
		BASE_DISPLAY_HEIGHT 	= 800;
		GEAR_OFFSET_X 			= 47;
		GEAR_OFFSET_Y 			= 46;
		
		defaultFontHeight 		= 32;
		
			
		BASE_BACKGROUND_WIDTH	= 1280;
		BASE_BACKGROUND_HEIGHT	= 800;
		
		MENU_FOOTER_HEIGHT 		= 70;
		MENU_WINDOW_AREA_HEIGHT = 500;
		UI_LIST_ITEMS_SPACING 	= 58;
		CAREER_LIST_AREA_HEIGHT = 130;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 220;
		DEFAULT_TEXTBOX_H 		= 400;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 220;
		VIRT_KEY_DOWN_X			= 80;
		VIRT_KEY_DOWN_Y			= 530;
		VIRT_KEY_KERS_X			= 1150;
		VIRT_KEY_KERS_Y			= 300;
		VIRT_KEY_WING_X			= 870;
		VIRT_KEY_WING_Y			= 300;
	}
	/**
	 * This is one of the two Set methods that also resets the tachometer offsets. It restores
	 * defaultFontHeight to 16 in case a larger layout was applied earlier.
	 */
	public static void Set320x240() {
		mainMenutFolder 		= "/320x240";
		defaultFont 			= "/kimberly.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		
		GEAR_OFFSET_X 			= 17;
		GEAR_OFFSET_Y 			= 12;
		TACHOMETER_OFFSET_X 	= 3;
		TACHOMETER_OFFSET_Y 	= 5;
		BASE_DISPLAY_WIDTH 		= 320;
		BASE_DISPLAY_HEIGHT 	= 240;
		
			
		BASE_BACKGROUND_WIDTH	= 320;
		BASE_BACKGROUND_HEIGHT	= 240;
		
		MENU_FOOTER_HEIGHT 		= 30;
		MENU_WINDOW_AREA_HEIGHT = 160;
		UI_LIST_ITEMS_SPACING 	= 25;
		CAREER_LIST_AREA_HEIGHT = 57;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 55;
		DEFAULT_TEXTBOX_H 		= 130;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 90;
		VIRT_KEY_DOWN_X			= 260;
		VIRT_KEY_DOWN_Y			= 150;
		VIRT_KEY_KERS_X			= 240;
		VIRT_KEY_KERS_Y			= 150;
		VIRT_KEY_WING_X			= 280;
		VIRT_KEY_WING_Y			= 150;
		defaultFontHeight 		= 16;
	
	}
	/**
	 * Assigns the same 320x240 base sizes, menu folder and tachometer offsets as Set320x240. It
	 * differs in defaultFont, text box Y/height (60/135) and the down and kers key positions.
	 */
	public static void Set400x240() {
		mainMenutFolder 		= "/320x240";
		defaultFont 			= "/f1_font.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		GEAR_OFFSET_X 			= 17;
		GEAR_OFFSET_Y 			= 12;
		TACHOMETER_OFFSET_X 	= 3;
		TACHOMETER_OFFSET_Y 	= 5;
		BASE_DISPLAY_WIDTH 		= 320;
		BASE_DISPLAY_HEIGHT 	= 240;
		
			
		BASE_BACKGROUND_WIDTH	= 320;
		BASE_BACKGROUND_HEIGHT	= 240;
		
		MENU_FOOTER_HEIGHT 		= 30;
		MENU_WINDOW_AREA_HEIGHT = 160;
		UI_LIST_ITEMS_SPACING 	= 25;
		CAREER_LIST_AREA_HEIGHT = 57;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 60;
		DEFAULT_TEXTBOX_H 		= 135;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 90;
		VIRT_KEY_DOWN_X			= 340;
		VIRT_KEY_DOWN_Y			= 160;
		VIRT_KEY_KERS_X			= 330;
		VIRT_KEY_KERS_Y			= 150;
		VIRT_KEY_WING_X			= 280;
		VIRT_KEY_WING_Y			= 150;
		defaultFontHeight 		= 16;
	
	}

	
	/**
	 * The base size is the same as the load-time defaults, yet several values still change. For
	 * example, UI_LIST_ITEMS_SPACING goes from 23 to 35, MENU_WINDOW_AREA_HEIGHT from 175 to 250
	 * and DEFAULT_TEXTBOX_Y from 100 to 80.
	 */
	public static void Set480x320() {
		mainMenutFolder 		= "/480x320";
		defaultFont 			= "/kimberly.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		GEAR_OFFSET_X 			= 27;
		GEAR_OFFSET_Y 			= 16;
		
		BASE_DISPLAY_WIDTH 		= 480;
		BASE_DISPLAY_HEIGHT 	= 320;
		BASE_BACKGROUND_WIDTH	= 480;
		BASE_BACKGROUND_HEIGHT	= 320;
		MENU_FOOTER_HEIGHT 		= 40;
		MENU_WINDOW_AREA_HEIGHT = 250;
		UI_LIST_ITEMS_SPACING 	= 35;
		CAREER_LIST_AREA_HEIGHT = 75;	
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 80;
		DEFAULT_TEXTBOX_H 		= 180;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 110;
		VIRT_KEY_DOWN_X			= 400;
		VIRT_KEY_DOWN_Y			= 210;
		VIRT_KEY_KERS_X			= 350;
		VIRT_KEY_KERS_Y			= 200;
		VIRT_KEY_WING_X			= 420;
		VIRT_KEY_WING_Y			= 200;
		
		defaultFontHeight 		= 24;
	}
	/**
	 * Sets the 800x480 layout; it shares sizes and folder with Set1024x600 but uses a 345 menu
	 * window area and a 270 text box height.
	 */
	public static void Set800x480() {
		mainMenutFolder 		= "/800x480";
		defaultFont 			= "/kimberly.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		
		GEAR_OFFSET_X 			= 37;
		GEAR_OFFSET_Y 			= 26;
		BASE_DISPLAY_WIDTH 		= 800;
		BASE_DISPLAY_HEIGHT 	= 480;
		defaultFontHeight 		= 32;
		
			
		BASE_BACKGROUND_WIDTH	= 800;
		BASE_BACKGROUND_HEIGHT	= 480;
		
		MENU_FOOTER_HEIGHT 		= 60;
		MENU_WINDOW_AREA_HEIGHT = 345;
		UI_LIST_ITEMS_SPACING 	= 49;
		CAREER_LIST_AREA_HEIGHT = 114;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 120;
		DEFAULT_TEXTBOX_H 		= 270;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 160;
		VIRT_KEY_DOWN_X			= 680;
		VIRT_KEY_DOWN_Y			= 310;
		VIRT_KEY_KERS_X			= 670;
		VIRT_KEY_KERS_Y			= 300;
		VIRT_KEY_WING_X			= 760;
		VIRT_KEY_WING_Y			= 300;
	}
	/**
	 * Sets a 960x540 base size while loading menu assets from the "/800x480" folder. Its list
	 * spacing and footer height match Set1280x800 (58 and 70).
	 */
	public static void Set960x540() {
		mainMenutFolder 		= "/800x480";
		defaultFont 			= "/kimberly.fte";		
		smallRedFont  			= "/f1_font_ingame.fte";
		smallGreyFont 			= "/alpineSkiBlueFont.fte";		
		digitsFont 				= "/speed_digits_240x320.fte";
		
		GEAR_OFFSET_X 			= 37;
		GEAR_OFFSET_Y 			= 26;
		BASE_DISPLAY_WIDTH 		= 960;
		BASE_DISPLAY_HEIGHT 	= 540;
		defaultFontHeight 		= 32;
		
			
		BASE_BACKGROUND_WIDTH	= 960;
		BASE_BACKGROUND_HEIGHT	= 540;
		
		MENU_FOOTER_HEIGHT 		= 70;
		MENU_WINDOW_AREA_HEIGHT = 370;
		UI_LIST_ITEMS_SPACING 	= 58;
		CAREER_LIST_AREA_HEIGHT = 130;
		DEFAULT_TEXTBOX_X 		= 5;
		DEFAULT_TEXTBOX_Y 		= 120;
		DEFAULT_TEXTBOX_H 		= 290;
		
		VIRT_KEY_LR_X			= 5;
		VIRT_KEY_LR_Y			= 160;
		VIRT_KEY_DOWN_X			= 80;
		VIRT_KEY_DOWN_Y			= 360;
		VIRT_KEY_KERS_X			= 770;
		VIRT_KEY_KERS_Y			= 300;
		VIRT_KEY_WING_X			= 870;
		VIRT_KEY_WING_Y			= 300;
		
	}

}
