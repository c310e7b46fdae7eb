/*
 * Presents a carousel over twelve teams, drawing for the current one its logo, translated team
 * name, two drivers' name and surname strings and the matching two kask images. The constructor
 * loads the textures through onFocusBack, derives the logo position from the first logo and adds
 * two animated arrow buttons. Arrow presses reach onLeftAction and onRightAction through
 * actionSoftButton; these wrap the static selectedTeam index that draw reads every frame. OK or
 * fire stores the index in Career.teamID in game mode 1 and opens SelectDriver, while Back frees
 * the textures via Clean and returns to MainMenu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class SelectTeam extends MainScreen
{
	/**
	 * Static, so the index outlives the screen and is shared by every instance; the arrow handlers
	 * wrap it into 0..11, but the constructor stores its argument unchecked.
	 */
	public static int selectedTeam = 0;
	
	/**
	 * IDs given to the two arrow buttons; actionSoftButton and the select handlers match on them
	 * to tell the arrows apart.
	 */
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	/**
	 * One logo per team index, loaded once by onFocusBack; the array length is the team count used
	 * for wrapping.
	 */
	private CGAndroidTexture teamImages[] = null;
	private CGAndroidTexture textGround = null;
	/**
	 * Two kask images per team: [team][0] is drawn in the left driver column and [team][1] in the
	 * right one.
	 */
	private CGAndroidTexture[][] kaskImages = null;
	private int m_teamIconX, m_teamIconY;

	public SelectTeam(int _selectedTeam)
	{
		drawTitle = true;
		selectedTeam = _selectedTeam;
		
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TEAM")); 
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);
		
		// Must run before the layout below, which reads teamImages[0]; until it runs the array is
		// null.
		onFocusBack();
		
		// Centres the first logo on the screen and vertically within the grey bar just under the
		// top menu bar; draw puts every logo at this spot, so logos of other sizes are not
		// re-centred.
		m_teamIconX = ApplicationData.screenWidth/2  - teamImages[0].GetWidth()/2;
		m_teamIconY = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() + ObjectsCache.greyBar[0].GetHeight()/2 - teamImages[0].GetHeight()/2;
		System.out.println("YYY = " + m_teamIconY);
		
		// Both arrows share the logo's vertical centre. Horizontally, each arrow's centre is two
		// OK-button widths in from its side of the background; e.g. screen 480, background 400 and
		// button 40 give 240 - 200 + 80 = 120 for the left arrow and 360 for the right one.
		int arrowY = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() + ObjectsCache.greyBar[0].GetHeight()/2 - ObjectsCache.arrowLeft.GetHeight()/2;
		int arrowLeftX = ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/2 + ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;
		int arrowRightX = ApplicationData.screenWidth/2 + Platform.BASE_BACKGROUND_WIDTH/2 - ObjectsCache.menuSbOK.GetWidth()*2 - ObjectsCache.arrowLeft.GetWidth()/2;
		
		UIAnimatedButtonH rightArrow = new UIAnimatedButtonH(arrowRightX, arrowY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
		rightArrow.setScreen(this); 
		rightArrow.setAnimDir(1);
		addButton(rightArrow);
		
		UIAnimatedButtonH leftArrow = new UIAnimatedButtonH(arrowLeftX, arrowY, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		leftArrow.setScreen(this);
		leftArrow.setAnimDir(-1);
		addButton(leftArrow);
	}
	
	/**
	 * Frees every texture this screen loaded. The loop count matches the 12 entries made in
	 * onFocusBack, so it must change with that array. Kask textures are deleted the same way.
	 */
	protected void Clean()
	{
		for(int j = 0; j < 12; j++)
		{
			TextureManager.DeleteAndroidTexture(teamImages[j]);
			teamImages[j] = null;
		}
		teamImages = null;
		for(int j = 0; j < 12; j++)
		{
			TextureManager.DeleteAndroidTexture(kaskImages[j][0]);
			TextureManager.DeleteAndroidTexture(kaskImages[j][1]);
		}
		kaskImages = null;
		
		if(textGround != null)
			TextureManager.DeleteAndroidTexture(textGround);
		textGround = null;
	}
	
	/**
	 * Lets the base screen handle the event first and returns true if it did. Otherwise, for a
	 * non-isOut event, all buttons are unselected and an arrow ID steps the team and returns true;
	 * any other ID, or isOut true, returns false.
	 */
	public boolean actionSoftButton(int buttonID, boolean isOut) 
	{
		boolean res = true;
		if(!super.actionSoftButton(buttonID, isOut))
		{
			if(!isOut)
			{
				unselectAllButtons(); 
				if(buttonID == LEFT_ARROW_ID) { onLeftAction(); return res; } else
				if(buttonID == RIGHT_ARROW_ID){ onRightAction(); return res; } 
			}
			res =  false;
		} 
		return res;
	}
	
	public void autoSize() {};
	
	public void draw()
	{
		// Gap between a driver's name and surname, six tenths of font 0's height: a 20 px font
		// gives 12.
		int cashShiftY = 6*ApplicationData.getFontByID(0).getFontHeight()/10;
		
		int i;
		// Tiles both grey bar layers from x = 0 across the full screen width, stepping by the bar
		// width, so the last tile may run past the right edge.
		for(i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0].GetWidth())
		{
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight(), 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight(), 36);
		}
		
		//draw team logo
		Graphic2D.DrawImage(teamImages[selectedTeam], m_teamIconX, m_teamIconY, 20);
		// Selection strip centred directly under the grey bar; the team name is centred on its
		// middle.
		Graphic2D.DrawImage(ObjectsCache.menuListItemSelect, ApplicationData.screenWidth/2 - ObjectsCache.menuListItemSelect.GetWidth()/2, ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() + ObjectsCache.greyBar[0].GetHeight(), 20);
		// Translation keys are one-based: selectedTeam 2 reads ID_TEAM_NAME3.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TEAM_NAME" + (selectedTeam + 1)), ApplicationData.screenWidth/2, ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() + ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.menuListItemSelect.GetHeight()/2, 3, 0);
		
		//Draw Drivers
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NAME_" + (selectedTeam + 1) + "_1"), ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/4, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight(), 17, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SURNAME_" + (selectedTeam + 1) + "_1"), ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/4, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight() + cashShiftY, 17, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NAME_" + (selectedTeam + 1) + "_2"), ApplicationData.screenWidth/2 + Platform.BASE_BACKGROUND_WIDTH/4, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight(), 17, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SURNAME_" + (selectedTeam + 1) + "_2"), ApplicationData.screenWidth/2 + Platform.BASE_BACKGROUND_WIDTH/4, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight() + cashShiftY, 17, 0);
		
		// Draw drivers kask
		Graphic2D.DrawImage(kaskImages[selectedTeam][0], ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/4, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight() - ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.greyBar[0].GetHeight()/2, 3);
		Graphic2D.DrawImage(kaskImages[selectedTeam][1], ApplicationData.screenWidth/2 + Platform.BASE_BACKGROUND_WIDTH/4, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight() - ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.greyBar[0].GetHeight()/2, 3);
	}
	
	/**
	 * Only game mode 1 writes the chosen index to Career.teamID; every mode then opens
	 * SelectDriver with index 0.
	 */
	public boolean leftSoftButton()
	{
		if(SelectGameMode.selectedGameMode == 1)
			Career.teamID = selectedTeam;
		
		UIScreen.SetCurrentScreen(new SelectDriver(0));
		return true;
	}
	
	/**
	 * Fire behaves exactly like the OK soft button.
	 */
	public boolean onFireAction()
	{
		return leftSoftButton();
	}
	
	/**
	 * textGround is recreated on every call, while logos and kask images load only when their
	 * arrays are null, so a return after Clean reloads them and any other return reuses them.
	 */
	public void onFocusBack()
	{
		super.onFocusBack();
		
		textGround = TextureManager.CreateAndroidTexture("/sel_driver.png"); 
		
		if(teamImages == null)
		{
			teamImages = new CGAndroidTexture[12];
	
			teamImages[0] = TextureManager.CreateAndroidTexture("/logo_rbr.png");
			teamImages[1] = TextureManager.CreateAndroidTexture("/logo_mcm.png");
			teamImages[2] = TextureManager.CreateAndroidTexture("/logo_fer.png");
			teamImages[3] = TextureManager.CreateAndroidTexture("/logo_mgp.png");
			teamImages[4] = TextureManager.CreateAndroidTexture("/logo_ren.png");
			teamImages[5] = TextureManager.CreateAndroidTexture("/logo_wil.png");
			teamImages[6] = TextureManager.CreateAndroidTexture("/logo_fim.png");
			teamImages[7] = TextureManager.CreateAndroidTexture("/logo_bmw.png");
			teamImages[8] = TextureManager.CreateAndroidTexture("/logo_str.png");
			teamImages[9] = TextureManager.CreateAndroidTexture("/logo_lot.png");
			teamImages[10] = TextureManager.CreateAndroidTexture("/logo_hrt.png");
			teamImages[11] = TextureManager.CreateAndroidTexture("/logo_vir.png");
		}

		if(kaskImages == null)
		{
			kaskImages = new CGAndroidTexture[12][2];
	
			kaskImages[0][0] = TextureManager.CreateAndroidTexture("/k_rbr_vet.png");
			kaskImages[0][1] = TextureManager.CreateAndroidTexture("/k_rbr_web.png");
			kaskImages[1][0] = TextureManager.CreateAndroidTexture("/k_mac_ham.png");
			kaskImages[1][1] = TextureManager.CreateAndroidTexture("/k_mac_but.png");
			kaskImages[2][0] = TextureManager.CreateAndroidTexture("/k_fer_alo.png");
			kaskImages[2][1] = TextureManager.CreateAndroidTexture("/k_fer_mas.png");
			kaskImages[3][0] = TextureManager.CreateAndroidTexture("/k_mer_sch.png");
			kaskImages[3][1] = TextureManager.CreateAndroidTexture("/k_mer_ros.png");
			kaskImages[4][0] = TextureManager.CreateAndroidTexture("/k_ren_kub.png");
			kaskImages[4][1] = TextureManager.CreateAndroidTexture("/k_ren_pet.png");
			kaskImages[5][0] = TextureManager.CreateAndroidTexture("/k_wil_bar.png");
			kaskImages[5][1] = TextureManager.CreateAndroidTexture("/k_wil_mal.png");
			kaskImages[6][0] = TextureManager.CreateAndroidTexture("/k_for_sut.png");
			kaskImages[6][1] = TextureManager.CreateAndroidTexture("/k_for_res.png");
			kaskImages[7][0] = TextureManager.CreateAndroidTexture("/k_sau_kob.png");
			kaskImages[7][1] = TextureManager.CreateAndroidTexture("/k_sau_per.png");
			kaskImages[8][0] = TextureManager.CreateAndroidTexture("/k_ros_bue.png");
			kaskImages[8][1] = TextureManager.CreateAndroidTexture("/k_ros_alg.png");
			kaskImages[9][0] = TextureManager.CreateAndroidTexture("/k_lot_tru.png");
			kaskImages[9][1] = TextureManager.CreateAndroidTexture("/k_lot_kov.png");
			kaskImages[10][0] = TextureManager.CreateAndroidTexture("/k_hrt_kar.png");
			kaskImages[10][1] = TextureManager.CreateAndroidTexture("/k_hrt_liu.png");
			kaskImages[11][0] = TextureManager.CreateAndroidTexture("/k_vir_glo.png");
			kaskImages[11][1] = TextureManager.CreateAndroidTexture("/k_vir_amb.png");
		}
	}

	
	public boolean onLeftAction()
	{
		// Wraps downward: from index 0 one step left lands on teamCount - 1, which is 11 for
		// twelve logos.
		int teamCount = teamImages.length;
		
		selectedTeam--;
		if(selectedTeam < 0)
	        selectedTeam = teamCount - 1;
		
		return true;
	}
	
	public boolean onRightAction()
	{
		// Wraps upward: index 11 steps to 12, equal to the count, and resets to 0.
		int teamCount = teamImages.length;
		
		selectedTeam++;
		if(selectedTeam >= teamCount)
	        selectedTeam = 0;
		
		return true;
	}
	
	/**
	 * Back: frees the textures with Clean, then shows MainMenu.
	 */
	public boolean rightSoftButton()
	{
		Clean();
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
	
	/**
	 * Highlights the left arrow button; returns false only when findByID finds no button with that
	 * ID.
	 */
	public boolean selectLeftAction()
	{
		boolean res = true;
		UIButton button = findByID(LEFT_ARROW_ID);
	    if(button != null)
	        button.setSelect(true);
	    else
	        res = false;
		
		return res;
	}
	
	/**
	 * Same as selectLeftAction for the right arrow.
	 */
	public boolean selectRightAction()
	{
		boolean res = true;
		UIButton button = findByID(RIGHT_ARROW_ID);
		if (button != null)
			button.setSelect(true);
		else
			res = false;
		
		return res;
	}
}
