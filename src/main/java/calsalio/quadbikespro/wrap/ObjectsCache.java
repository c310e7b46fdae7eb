/*
 * Holds the game's menu and touch-control textures as static fields that initializeMenuResources
 * fills from image paths through TextureManager.CreateAndroidTexture. Readers must expect null,
 * because every field starts null. That method sets only part of the fields; the career, trophy,
 * medal, flag and background textures are left as declared. Loading runs in a fixed order inside
 * one try block. A failure stops it there: fields already assigned keep their new textures, the
 * rest keep their old values, and the method returns false. Calling it again reloads every field
 * it sets.
 */
package calsalio.quadbikespro.wrap;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;

public class ObjectsCache {
	
    /**
     * Every single texture field starts null and holds a texture only after an assignment, such as
     * those in initializeMenuResources.
     */
    public static CGAndroidTexture topMenuBar = null;
    public static CGAndroidTexture bottomMenuBar = null;
    public static CGAndroidTexture menuTitle = null;
    public static CGAndroidTexture menuBackground = null;
    public static CGAndroidTexture loadingIcon = null;
    public static CGAndroidTexture menuListItem = null;
    public static CGAndroidTexture menuListItemSelect = null;
	public static CGAndroidTexture arrowLeft = null;
	public static CGAndroidTexture arrowRight = null;
	public static CGAndroidTexture arrowLeft_a = null;
	public static CGAndroidTexture arrowRight_a = null;
	public static CGAndroidTexture arrowUp = null;
	public static CGAndroidTexture arrowDown = null;	
	public static CGAndroidTexture arrowUp_a = null;
	public static CGAndroidTexture arrowDown_a = null;
	public static CGAndroidTexture menuSbBACK = null;
	public static CGAndroidTexture menuSbOK = null;
	public static CGAndroidTexture menuSbCANCEL = null;
	public static CGAndroidTexture menuSbPAUSE = null;
	public static CGAndroidTexture menuSbBACK_a = null;
	public static CGAndroidTexture menuSbOK_a = null;
	public static CGAndroidTexture menuSbCANCEL_a = null;
	public static CGAndroidTexture menuSbPAUSE_a = null;
	public static CGAndroidTexture highlightYesOdd = null;
	public static CGAndroidTexture highlightYesEven = null;
	public static CGAndroidTexture highlightNoOdd = null;
	public static CGAndroidTexture highlightNoEven = null;
	/**
	 * Only the array is allocated; initializeMenuResources fills none of its nine slots, so each
	 * element stays null until other code assigns it.
	 */
	public static CGAndroidTexture backgroundElements[] = new CGAndroidTexture[9];
	public static CGAndroidTexture highlightListItem = null;
	public static CGAndroidTexture keyboard_std = null;
	public static CGAndroidTexture keyboard_hgh = null;
	public static CGAndroidTexture orangeBox = null;
	public static CGAndroidTexture gradient = null;
	/**
	 * These three array fields are null references rather than empty arrays, so indexing one
	 * before an array is assigned throws NullPointerException.
	 */
	public static CGAndroidTexture arrowSterringLeft[] = null;
	public static CGAndroidTexture arrowSterringRight[] = null;
	public static CGAndroidTexture button_puzzle[] = null;
	public static CGAndroidTexture buttonbase = null;
	public static CGAndroidTexture buttonBaseActive = null;
	public static CGAndroidTexture buttonBaseGrey = null;
	public static CGAndroidTexture iconBase = null;
	/**
	 * Like backgroundElements, these fixed-size arrays are allocated here, but
	 * initializeMenuResources leaves all their slots null.
	 */
	public static CGAndroidTexture raceTypes[] = new CGAndroidTexture[3];
	public static CGAndroidTexture careerSubMenu[] = new CGAndroidTexture[3];
	/**
	 * None of these single career and upgrade textures is loaded by initializeMenuResources.
	 */
	public static CGAndroidTexture career_skier = null;
	public static CGAndroidTexture empty_bar = null;
	public static CGAndroidTexture filled_bar = null;	
	public static CGAndroidTexture upgrade_bar = null;
	public static CGAndroidTexture career_power_ico = null;
	public static CGAndroidTexture career_speed_ico = null;
	public static CGAndroidTexture career_cunning_ico = null;
	public static CGAndroidTexture career_no_money = null;
	public static CGAndroidTexture career_upgradeBkgr = null;
	public static CGAndroidTexture career_upgradeEmpty = null;
	public static CGAndroidTexture career_upgradeFull = null;
	public static CGAndroidTexture flag_space = null;
	public static CGAndroidTexture nationalityFlags[] = new CGAndroidTexture[42];
	public static CGAndroidTexture career_money_ico = null;
	public static CGAndroidTexture upgrade_arrow = null;
	public static CGAndroidTexture upgrade_price = null;
	public static CGAndroidTexture upgrade_priceA = null;
	/**
	 * These icon arrays are also allocated with null slots that the loader does not fill.
	 */
	public static CGAndroidTexture achievementIcon[] = new CGAndroidTexture[2];
	public static CGAndroidTexture trophyIcons[] = new CGAndroidTexture[3];
	public static CGAndroidTexture medalIcons[] = new CGAndroidTexture[3];
	public static CGAndroidTexture medalHeaderIcons[] = new CGAndroidTexture[3];
	public static CGAndroidTexture achievmentTypeIcons[] = new CGAndroidTexture[3];
	/**
	 * greyBar and the five virtKey arrays each hold two slots, and initializeMenuResources fills
	 * both slots of every one.
	 */
	public static CGAndroidTexture greyBar[] = new CGAndroidTexture[2];
	public static CGAndroidTexture virtKeyLeft[] = new CGAndroidTexture[2];
	public static CGAndroidTexture virtKeyRight[] = new CGAndroidTexture[2];
	public static CGAndroidTexture virtKeyDown[] = new CGAndroidTexture[2];
	public static CGAndroidTexture virtKeyKers[] = new CGAndroidTexture[2];
	public static CGAndroidTexture virtKeyWing[] = new CGAndroidTexture[2];
	public static CGAndroidTexture menuRedLine = null;
	public static CGAndroidTexture menuCaptionSmall[] = new CGAndroidTexture[3]; 
	public static CGAndroidTexture tuningStatsIcon = null;
	public static CGAndroidTexture tuningStatsGrey = null;
	public static CGAndroidTexture tuningStatsRed = null;
	public static CGAndroidTexture tuningStatsBlue = null;
	public static CGAndroidTexture menuTextBar = null;
	public static CGAndroidTexture menuWhiteSquare = null;
	public static CGAndroidTexture menuRedSquare = null;
	
	/**
	 * Returns true only when every load below finishes without an exception; any exception skips
	 * the remaining loads and yields false.
	 */
	public static boolean initializeMenuResources() {
		try{
		  // Order matters on failure: textures assigned before a failing load stay set, and later
		  // fields keep their previous values.
		  topMenuBar = TextureManager.CreateAndroidTexture("/f1_logo_bg.png",true);
	      menuTitle = TextureManager.CreateAndroidTexture("/f1_logo.png",true);
		  menuBackground = TextureManager.CreateAndroidTexture("/menu_bg.png",true);
		  bottomMenuBar = TextureManager.CreateAndroidTexture("/bg_fire.png",true);
		  // Explicitly cleared, so after any successful call the list item has no texture and
		  // menuListItemSelect is the only list texture.
		  menuListItem = null;
		  menuListItemSelect = TextureManager.CreateAndroidTexture("/sel.png",true);
		  arrowLeft = TextureManager.CreateAndroidTexture("/a_left.png",true);
		  arrowRight = TextureManager.CreateAndroidTexture("/a_right.png",true);
		  arrowLeft_a = TextureManager.CreateAndroidTexture("/a_left_s.png",true);
		  arrowRight_a = TextureManager.CreateAndroidTexture("/a_right_s.png",true);
		  arrowUp = TextureManager.CreateAndroidTexture("/a_up.png",true);
		  arrowDown= TextureManager.CreateAndroidTexture("/a_down.png",true);
		  arrowUp_a = TextureManager.CreateAndroidTexture("/a_up_s.png",true);
		  arrowDown_a= TextureManager.CreateAndroidTexture("/a_down_s.png",true);
		  menuSbBACK = TextureManager.CreateAndroidTexture("/sb_back.png",true);
		  menuSbOK = TextureManager.CreateAndroidTexture("/sb_ok.png",true);
		  menuSbCANCEL = TextureManager.CreateAndroidTexture("/sb_cancel.png",true);
		  menuSbPAUSE = TextureManager.CreateAndroidTexture("/sb_pause.png",true);
		  menuSbBACK_a = TextureManager.CreateAndroidTexture("/sb_back_s.png",true);
		  menuSbOK_a = TextureManager.CreateAndroidTexture("/sb_ok_s.png",true);
		  menuSbCANCEL_a = TextureManager.CreateAndroidTexture("/sb_cancel_s.png",true);
		  menuSbPAUSE_a = TextureManager.CreateAndroidTexture("/sb_pause_s.png",true);
		  // Slot 0 gets grey_bar_2 and slot 1 gets grey_bar_1.
		  greyBar[0] = TextureManager.CreateAndroidTexture("/grey_bar_2.png",true);
		  greyBar[1] = TextureManager.CreateAndroidTexture("/grey_bar_1.png",true);
		  
		  // Left, right and brake load the same image into both slots, so each pair holds two
		  // separate textures of one picture. Boost and pitstop get a distinct "_full" image in
		  // slot 1.
		  virtKeyLeft[0] = TextureManager.CreateAndroidTexture("/Touch_left.png",true);
		  virtKeyLeft[1] = TextureManager.CreateAndroidTexture("/Touch_left.png",true);
		  virtKeyRight[0] = TextureManager.CreateAndroidTexture("/Touch_right.png",true);
		  virtKeyRight[1] = TextureManager.CreateAndroidTexture("/Touch_right.png",true);
		  virtKeyDown[0] = TextureManager.CreateAndroidTexture("/Touch_Brake.png",true);
		  virtKeyDown[1] = TextureManager.CreateAndroidTexture("/Touch_Brake.png",true);
		  virtKeyKers[0] = TextureManager.CreateAndroidTexture("/Touch_boost.png",true);
		  virtKeyKers[1] = TextureManager.CreateAndroidTexture("/Touch_boost_full.png",true);
		  virtKeyWing[0] = TextureManager.CreateAndroidTexture("/Touch_pitstop.png",true);
		  virtKeyWing[1] = TextureManager.CreateAndroidTexture("/Touch_pitstop_full.png",true);
		  
		  menuRedLine = TextureManager.CreateAndroidTexture("/line.png",true);
		  tuningStatsIcon = TextureManager.CreateAndroidTexture("/kart_stats_ico.png",true);
		  tuningStatsGrey = TextureManager.CreateAndroidTexture("/selKart_statBarGrey.png",true);
		  tuningStatsBlue = TextureManager.CreateAndroidTexture("/selKart_statBar_upgrade.png",true);
		  tuningStatsRed = TextureManager.CreateAndroidTexture("/selKart_statBar.png",true);

		  menuRedSquare = TextureManager.CreateAndroidTexture("/menu_redSquare.png",true);
		  menuWhiteSquare = TextureManager.CreateAndroidTexture("/menu_whiteSquare.png",true);
		  menuTextBar = TextureManager.CreateAndroidTexture("/select.png",true);
		  
		  keyboard_std = TextureManager.CreateAndroidTexture("/keyboard.png",true);
		  keyboard_hgh = TextureManager.CreateAndroidTexture("/keyboard_a.png",true);
		  
		  // i runs 0 to 2, so index i loads file i+1: "/menuSmall_1.png" to "/menuSmall_3.png".
		  for(int i=0; i<3; i++){
			  menuCaptionSmall[i] = TextureManager.CreateAndroidTexture("/menuSmall_"+(i+1)+".png",true);
		  }
		  
		  return true;
		}
		catch(Exception e)
		{
			// The trace is printed and the exception swallowed; no field is reset, and control
			// falls through to return false.
			e.printStackTrace();
		}
		
		return false;
	}
}
