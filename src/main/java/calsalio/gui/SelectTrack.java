/*
 * Lets the player step through eleven tracks, drawing each one's country image, a lock overlay
 * when it cannot be raced, its translated name split into lines, and a bottom bar with the weather
 * icon and a temperature. The constructor marks karts and every track after the first as
 * available, rolls random weather, loads the textures through onFocusBack and adds two arrow
 * buttons. Each arrow step rerolls the weather, wraps the static selectedTrack and rebuilds the
 * text lines. OK opens LoadingLevelScreen only for an available track; Back frees the textures and
 * opens CarSelectionScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class SelectTrack extends MainScreen
{
	/**
	 * Static, so it is kept between visits and readable from other screens; the arrows wrap it
	 * within 0..10, but the constructor stores its argument as given.
	 */
	public static int selectedTrack = 0;
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	/**
	 * Current track name already split into screen-wide lines; rebuilt whenever selectedTrack
	 * changes.
	 */
	private Vector textLines = new Vector(); 
	private CGAndroidTexture countryImages[] = null;
	private CGAndroidTexture weatherImages[] = null;
	/**
	 * Temperature drawn for each track, indexed by selectedTrack.
	 */
	private int temperatureInfo[] = new int[]{24,33,20,22,23,21,23,28,20,21,27,28,25,31,22,22,33,31,28};
	
	/**
	 * Overlay drawn over the country image of a locked track.
	 */
	private CGAndroidTexture locked;

	public SelectTrack(int _selectedTrack)
	{
		for(int j=0; j< Career.isKartAvailable.length;j++)
			Career.isKartAvailable[j] = true;
		locked = TextureManager.CreateAndroidTexture("/blocked.png");
		
		// Weather for the first track shown; draw uses Engine.weatherState as an index into the
		// three weather images, so it must lie in 0..2.
		Engine.RandomWeather();
		
		drawTitle = true;
		selectedTrack = _selectedTrack; 
		
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TRACK")); 
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);
		
		onFocusBack();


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
		
		// Translation keys are one-based, e.g. track index 0 reads ID_TRACKSEL_NAME1; splitText
		// gets '+' and the screen width less 4.
		textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (selectedTrack + 1)), "+",  ApplicationData.screenWidth - 4);
	
		// unlock every track after the first
		for(int j=1;j<Career.isTrackAvailable.length;j++)
			Career.isTrackAvailable[j] = true;
	}
	
	/**
	 * Deletes the eleven country images and three weather images from onFocusBack; these counts
	 * must match those arrays.
	 */
	protected void Clean()
	{
		int i;
		for (i = 0; i < 11; i++)
		{
			TextureManager.DeleteAndroidTexture(countryImages[i]);
			countryImages[i] = null;
		}
		countryImages = null;
		
		TextureManager.DeleteAndroidTexture(weatherImages[0]);
		TextureManager.DeleteAndroidTexture(weatherImages[1]);
		TextureManager.DeleteAndroidTexture(weatherImages[2]);
		weatherImages = null;
	}

	/**
	 * Base screen first; then, for a non-isOut event, unselect all and step on an arrow ID,
	 * returning true. Any other case returns false.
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
		// Spacing between name lines, nine tenths of font 0's height: a 20 px font gives 18.
		int lineHeight = 9*ApplicationData.getFontByID(0).getFontHeight()/10;
				
		int m_teamIconX, m_teamIconY;
		
		int cashShiftY = 0;
		if(ApplicationData.screenWidth == 320)  cashShiftY = 1; else
		if(ApplicationData.screenWidth == 1280)  cashShiftY = 2;
		
		m_teamIconX = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() + ApplicationData.defaultFont.getFontHeight()*cashShiftY;
		// Centres the country image vertically in the grey-bar-high band just under the top menu
		// bar; horizontally it is centred on the screen.
		m_teamIconY = ApplicationData.screenHeight/2 - Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() + ObjectsCache.greyBar[0].GetHeight()/2 - countryImages[selectedTrack].GetHeight()/2;

		//draw track icon
		Graphic2D.DrawImage(countryImages[selectedTrack], ApplicationData.screenWidth/2 - countryImages[selectedTrack].GetWidth()/2,  m_teamIconY, 20);
		// In demo mode every track but index 0 shows the lock; otherwise the lock follows
		// Career.isTrackAvailable.
		if (ApplicationData.demoEnabled)
		{
			if(selectedTrack!=0)
				Graphic2D.DrawImage(locked, ApplicationData.screenWidth/2 - countryImages[selectedTrack].GetWidth()/2,  m_teamIconY, 20);
		}
		else if (!Career.isTrackAvailable(selectedTrack))
			Graphic2D.DrawImage(locked, ApplicationData.screenWidth/2 - countryImages[selectedTrack].GetWidth()/2,  m_teamIconY, 20);
		
		int i;
		for(i = 0; i < textLines.size(); i++)
		{
			Utils.drawString((String)textLines.elementAt(i), ApplicationData.screenWidth/2, m_teamIconY + countryImages[selectedTrack].GetHeight() + ApplicationData.getFontByID(0).getFontHeight()/4 + i*lineHeight, 17, 0);
		}

		//Bottom bar
		for(i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0].GetWidth())
		{
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight()/3 - ObjectsCache.greyBar[0].GetHeight(), 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight()/3- ObjectsCache.greyBar[0].GetHeight(), 36);
		}

		// Vertical middle of that bottom bar; the weather icon and the temperature share it, at
		// centerX - 2 and centerX + 2.
		int weatherY = ApplicationData.screenHeight/2 + Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight()/3 - ObjectsCache.greyBar[0].GetHeight() + ObjectsCache.greyBar[0].GetHeight()/2;
		int centerX = ApplicationData.screenWidth/2;
		
		Graphic2D.DrawImage(weatherImages[Engine.weatherState], centerX - 2, weatherY, 10);
		// The temperature is turned into a string and passed through the default font's
		// encodeDynamicString before drawing.
		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("" + temperatureInfo[selectedTrack]), centerX + 2, weatherY, 6, 0);
	}
	
	/**
	 * Loads the level only when Career reports the track available; a locked track leaves the
	 * screen unchanged, yet true is still returned.
	 */
	public boolean leftSoftButton()
	{
		if (Career.isTrackAvailable(selectedTrack))
			UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		return true;
	}

	public boolean onFireAction()
	{
		return leftSoftButton();
	}
	
 
	/**
	 * Textures load only when their arrays are null, so after Clean they are reloaded and
	 * otherwise reused; country image names come from Career.countryImageNames.
	 */
	public void onFocusBack()
	{
		super.onFocusBack();
		
		if(countryImages == null)
		{
			countryImages = new CGAndroidTexture[11];
			
			int i;
			for (i = 0; i < 11; i++)
				countryImages[i] = TextureManager.CreateAndroidTexture(Career.countryImageNames[i]); 
		}
		
		if(weatherImages == null)
		{
			weatherImages = new CGAndroidTexture[3];
			
			weatherImages[0] = TextureManager.CreateAndroidTexture("/w_sunny.png");
			weatherImages[1] = TextureManager.CreateAndroidTexture("/w_cloudly.png");
			weatherImages[2] = TextureManager.CreateAndroidTexture("/w_rainy.png");
		}
	}

	/**
	 * Every step rerolls the weather. Wraps from 0 to trackCount - 1, which is 10 for eleven
	 * images, then rebuilds the name lines and re-applies the soft button images.
	 */
	public boolean onLeftAction()
	{
		Engine.RandomWeather();
		int trackCount = countryImages.length;
		
		selectedTrack--;
		if(selectedTrack < 0)
			selectedTrack = trackCount - 1;
		
		textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (selectedTrack + 1)), "+",  ApplicationData.screenWidth - 4);
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		return true;
	}

	/**
	 * Mirror of onLeftAction: index 10 steps to 11, equal to the count, and resets to 0.
	 */
	public boolean onRightAction()
	{		
		Engine.RandomWeather();
		int trackCount = countryImages.length;
		
		selectedTrack++;
		if(selectedTrack >= trackCount)
			selectedTrack = 0;
		
		textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (selectedTrack + 1)), "+",  ApplicationData.screenWidth - 4);
				
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		return true;
	}

	/**
	 * Back: frees the textures, then opens CarSelectionScreen.
	 */
	public boolean rightSoftButton()
	{
		Clean();
		UIScreen.SetCurrentScreen(new CarSelectionScreen());
		return true;
	}
 
	/**
	 * Highlights the left arrow; returns false only when findByID returns null.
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
        if(button != null)
        	button.setSelect(true);
        else
        	res = false;
    	return res;
	}
}
