/*
 * Keeps the race heads-up display as static state that game code fills through setters and that
 * draw paints each frame. setNumLaps, setPosition and setBestTime re-encode their display strings
 * through the default font only when the value changes; setCurrentTime, setSpeedValue and the
 * nitro setters just store values. update advances timers, the launch-cost text and the wheel
 * animation value. initializeSmallResources and initializeLargeResources must run before draw,
 * which reads the loaded icons and the measured time width. reset clears race values and held
 * steering inputs between races.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Career;
import calsalio.gui.Game;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTrack;
import calsalio.gui.TutorialScreen;
import calsalio.quadbikespro.wrap.Application;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Vector;

public class HUD
{
	private static final int HUD_Y_ICONS_BASELINE = 1, HUD_Y_POSITION = 6;
	private static final float NITRO_READY_FLASH_TIME = 8;

	// Tachometer constants
	private static final float NUM_GEARS = 8;

	// Laps
	private static int numLaps, numLapsMax;

	// Pitstop status text
	public static Vector splitPitstopText = new Vector<String>();

	// Wheel RPM multiplier
	public static float WHEEL_ROTATION_MULTIPLAYER = 22.0f;

	public static CGAndroidTexture nitroDiod = null;
    
	/**
	 * The plain icons are drawn on day tracks and the White variants when Engine.isItNight reports
	 * the current track as night.
	 */
	public static CGAndroidTexture timerIcon = null;
	public static CGAndroidTexture kersIcon = null;
	public static CGAndroidTexture wingIcon = null;
	public static CGAndroidTexture lapsIcon = null;
	public static CGAndroidTexture timerIconWhite = null;
	public static CGAndroidTexture kersIconWhite = null;
	public static CGAndroidTexture wingIconWhite = null;
	public static CGAndroidTexture lapsIconWhite = null;
	
	public static CGAndroidTexture pitstopBar = null;
	public static CGAndroidTexture posDigits = null;
	public static CGAndroidTexture speedDigits = null;
	
	/**
	 * Filled in initializeSmallResources with two entries: index 0 from the off-light image and
	 * index 1 from the on-light image.
	 */
	public static CGAndroidTexture[] diods = null;

	/**
	 * Grows in update by minus the player speed times deltaTime times WHEEL_ROTATION_MULTIPLAYER,
	 * so forward speed drives it downward; it is never wrapped here.
	 */
	public static float wheelFrameFloat = 0.0f;

	/**
	 * While showLaunchCost is set, this pre-encoded text is drawn at two thirds of the screen
	 * width at boostCostPosY, which update moves upward.
	 */
	public static String boostCost;
	public static int boostCostPosY = 0;
	public static boolean showLaunchCost = false;

	private static final int NUM_POS_SAMPLES 	= 4;																									

	/**
	 * speedBar is the tachometer fraction that draw clamps to 0..1; speedValue is scaled by 350
	 * and then by one third for the number shown.
	 */
	private static float speedValue = 0.0f;
	private static float speedBar = 0.0f;
	private static int position = 0;
	private static float nitroLevel = 0.0f, nitro2Level = 0.0f;
	
	private static long _currentTime = 0;

	private static String lapsString = "", bestTimeString = "", positionString = "";

	/**
	 * Width of "00:00:00 " in the default font, measured in initializeLargeResources; the timer
	 * icon is right-aligned and the time text left-aligned at this distance from the right edge,
	 * so the widest time fits.
	 */
	private static int timeStringMaxW = 0;

	public static float time = 0.0f;

	/**
	 * Grows only while nitroLevel is exactly 1.0 and drops back to 0 otherwise.
	 */
	public static float nitroReadyFlashTime = 0;

	private static int 	_posAvg = 0, 
            		    _posSamples = 0;
	
	/**
	 * Cache key for setBestTime; a string is encoded only when the new time differs from this.
	 */
	public static long _lastBestTime= 0;

	/**
	 * Each string gets its own font row under y and is drawn twice; the second pass, with the last
	 * argument 0, goes on top shifted 2 px up and left.
	 */
	private static void DrawInfoText(Vector text, int x, int y)
	{
		int rowHeight = ApplicationData.defaultFont.getFontHeight();

		for (int i = 0; i < text.size(); i++)
		{
			Utils.drawString((String) text.elementAt(i), x, y + rowHeight * i, Graphic2D.TOP | Graphic2D.HCENTER, 1);
			Utils.drawString((String) text.elementAt(i), x - 2, y + rowHeight * i - 2, Graphic2D.TOP | Graphic2D.HCENTER, 0);
		}
	}

	public static void draw()
	{
		Engine.rainSystem.SetMode(Engine.wheatherType[SelectTrack.selectedTrack]); // render rain
		// The engine delta is divided by 1000 before stepping the rain.
		Engine.rainSystem.Step(Engine.m_Engine.m_nDeltaTime / 1000.0f);
		Engine.rainSystem.Render();

		boolean showPos = true;
		// Game mode 1 in a qualification round hides the race position.
		if ((SelectGameMode.selectedGameMode == 1) && (Career.isQualificationRound))
		{
			showPos = false;
		}

		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		
		{
			// launch cost visualization
			if (showLaunchCost)
			{
				Utils.drawString(boostCost, ApplicationData.screenWidth*2/3, boostCostPosY, Graphic2D.TOP | Graphic2D.LEFT, 0);
			}
		}
		
		// Laps
		if(TutorialScreen.tutorialStatus == 0)
		{
			// The icon is right-aligned and the lap text left-aligned at the screen centre, so the
			// two meet in the middle; both are hidden while a tutorial is running.
			Graphic2D.DrawImage( Engine.isItNight(Engine.currentTrackID) ? lapsIconWhite : lapsIcon, ApplicationData.screenWidth / 2, 0, Graphic2D.TOP | Graphic2D.RIGHT);
			Utils.drawString(lapsString, ApplicationData.screenWidth / 2, 0, Graphic2D.TOP | Graphic2D.LEFT, 0);
		}

		// Time
		Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID) ? timerIconWhite : timerIcon,
				            ApplicationData.screenWidth - timeStringMaxW, ApplicationData.defaultFont.getFontHeight() / 2, Graphic2D.TOP | Graphic2D.RIGHT);

		// In qualification, while the player's finished-lap count is still -1, the timer shows 0
		// instead of the running time.
		if ((SelectGameMode.selectedGameMode == 1) && (Career.isQualificationRound) && (Engine.getLocalPlayer().numFinishedLaps == -1))
		{
			Utils.drawTimeString(0, ApplicationData.screenWidth - timeStringMaxW, ApplicationData.defaultFont.getFontHeight() / 2, Graphic2D.TOP | Graphic2D.LEFT, 0);
		}
		else
		{
			Utils.drawTimeString(_currentTime, ApplicationData.screenWidth - timeStringMaxW, ApplicationData.defaultFont.getFontHeight() / 2, Graphic2D.TOP | Graphic2D.LEFT, 0);
		}
		// The best time appears one font row under the timer, only once numLaps is above 0.
		if (numLaps > 0)
		{
			Utils.drawString(bestTimeString, ApplicationData.screenWidth - timeStringMaxW, ApplicationData.defaultFont.getFontHeight() / 2 + ApplicationData.defaultFont.getFontHeight(), Graphic2D.TOP | Graphic2D.LEFT, 0);
		}

		// reset sets position to -1, so the position stays hidden until setPosition gives a value
		// of 0 or more.
		if (showPos && (position >= 0))
		{
			Utils.drawString(positionString, 5, ApplicationData.defaultFont.getFontHeight() * 4, Graphic2D.TOP | Graphic2D.LEFT, 0);
		}

		// Draw the damage status icons
		float coef = 1 - ((HumanKart) Engine.getLocalPlayer()).getBodyDamage() / 100.0f;

		// The damage bar fills red over coef of the gauge width, where coef = 1 - bodyDamage/100;
		// damage 25 gives 75 percent. The gauge image is drawn over the fill, and x0 leaves room
		// for the light image at the right edge.
		int x0 = ApplicationData.screenWidth - EngineObjectsCache.damagesBase[1].GetWidth() - EngineObjectsCache.damagesBase[0].GetWidth();
		int y0 = ApplicationData.screenHeight / 5;

		int diodViewWidth = (int) (EngineObjectsCache.damagesBase[0].GetWidth() * coef);

		Graphic2D.SetColor(0xffff0000);
		Graphic2D.FillRect(x0, y0, diodViewWidth, EngineObjectsCache.damagesBase[0].GetHeight());
		
		Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID) ? EngineObjectsCache.damagesBaseWhite[0] : EngineObjectsCache.damagesBase[0], x0, y0, Graphic2D.TOP | Graphic2D.LEFT);

		int xDiod = ApplicationData.screenWidth - EngineObjectsCache.damagesBase[1].GetWidth() + 2;
		int yDiod = y0 - (EngineObjectsCache.damagesBase[1].GetHeight() * 9 / 20);

		// Below 20 damage (coef above 0.80) the light alternates between images 2 and 1 every 400
		// ms of engine time; otherwise image 1 stays shown.
		if (coef > 0.80f)
		{
			if ((Engine.m_Engine.m_nCurrentTime % 800) < 400) {

				Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID) ? EngineObjectsCache.damagesBaseWhite[2] : EngineObjectsCache.damagesBase[2], xDiod, yDiod, Graphic2D.TOP | Graphic2D.LEFT);

			}else {

				Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID) ? EngineObjectsCache.damagesBaseWhite[1] : EngineObjectsCache.damagesBase[1], xDiod, yDiod, Graphic2D.TOP | Graphic2D.LEFT);

			}
		}else {

			Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID) ? EngineObjectsCache.damagesBaseWhite[1] : EngineObjectsCache.damagesBase[1], xDiod, yDiod, Graphic2D.TOP | Graphic2D.LEFT);

		}

		// Nitro indicator position
		int x = ApplicationData.screenWidth - EngineObjectsCache.damagesBase[1].GetWidth() - EngineObjectsCache.damagesBase[0].GetWidth() + EngineObjectsCache.damagesBase[1].GetWidth() / 20;
		int y = ApplicationData.screenHeight / 5 + EngineObjectsCache.damagesBase[0].GetHeight() * 20 / 10;

		//nitro text position
		int xText = x + kersIcon.GetWidth() * 17 / 12;

		// Draw the tachometer
		{
			// The background is anchored bottom-left at the platform offsets; farX and farY then
			// move to its centre, which is the needle pivot.
			int farX = Platform.TACHOMETER_OFFSET_X;
			int farY = ApplicationData.screenHeight - Platform.TACHOMETER_OFFSET_Y;

			Graphic2D.DrawImage(EngineObjectsCache.speed_background, farX, farY, Graphic2D.BOTTOM | Graphic2D.LEFT);

			farX += EngineObjectsCache.speed_background.GetWidth() / 2;
			farY -= EngineObjectsCache.speed_background.GetHeight() / 2;
			
			if (speedBar < 0)
				speedBar = 0;
			if (speedBar > 1)
				speedBar = 1;

			// Position within the current gear
			float	
					dummy1 = speedBar * (NUM_GEARS), dummy2 =dummy1 - (int)(dummy1);
					
	       // dummy2 is the fraction within the current eighth of speedBar, so the needle sweeps
	       // again for each gear. First gear spans -50 to -310 degrees, the rest -150 to -310. For
	       // speedBar 0.3, dummy1 is 2.4 and dummy2 is 0.4, giving -150 - 64 = -214 degrees.
	       float alpha ;
	       
	       if (speedBar < 0.125f)
	       {
				alpha = (float) Math.toRadians(-50 - dummy2 * 260);
	       }
	       else
	       {	   
	    	   alpha =  (float) Math.toRadians(-150 - dummy2 * 160);
	       }
			
			float radius = EngineObjectsCache.speed_background.GetWidth()  / 3.0f;
			Graphic2D.SetColor(0xffff90a8);
			// x uses sin and y uses cos, so an angle of 0 would point straight down from the
			// pivot.
			Graphic2D.DrawLine(farX , farY , (int) (farX + radius * Math.sin(alpha)) , (int) (farY + radius * Math.cos(alpha)));

			// Draw the speed text

			int speedAux = (int) (speedValue * 350);
			// speedValue 0.6 gives speedAux 210, shown as 210/3 = 70 by integer division; the text
			// sits one background height above the pivot.
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("" + (speedAux / 3)), farX, farY - EngineObjectsCache.speed_background.GetHeight(), Graphic2D.BOTTOM | Graphic2D.HCENTER, 0);

			//achievement
			if(SelectGameMode.selectedGameMode == 1 && !Career.isQualificationRound && 
			   TutorialScreen.tutorialStatus == 0 && speedAux >= 250)
			{
				// In a career race outside qualification and the tutorial, achievement 5 is
				// requested on every frame with speedAux at 250 or more, and each return value is
				// added to the counter.
				Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(5);
			}
			
			
			Graphic2D.SetClip(0 ,0, ApplicationData.screenWidth, ApplicationData.screenHeight);
			// Gear shown is 1-based, e.g. speedBar 0.5 gives (int)(4.0) + 1 = 5. A speedBar of
			// exactly 1 is capped at gear 8.
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("" + Math.min((int)(speedBar * NUM_GEARS) + 1, 8)), farX + EngineObjectsCache.speed_background.GetWidth()  , farY , Graphic2D.BOTTOM | Graphic2D.HCENTER, 0);
			Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		}
	}

	/**
	 * 99999999 is rendered as "-". Any other value is read as milliseconds and printed as
	 * mm:ss:hh, with the remainder cut to hundredths; 83456 gives "01:23:45". Minutes are not
	 * capped, so 100 or more print three digits.
	 */
	public static String formatTimeAsc(long time)
	{
		String res;

		if (time == 99999999)
		{
			res = "-";
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			long ms = time % 1000, min, s;

			time /= 1000;
			min = time / 60;
			s = time % 60;

			ms /= 10;

			if(min < 10)
			{
				sb.append(0);
			}
			sb.append(min);
			sb.append(":");
			if(s < 10)
			{
				sb.append(0);
			}
			sb.append(s);
			sb.append(":");
			if(ms < 10)
			{
				sb.append(0);
			}
			sb.append(ms);
			res = sb.toString();

		}
		return res;
	}

	public static void initializeLargeResources()
	{
		Log.DEBUG_LOG(16, "Initializing HUD large resources");
		
		timeStringMaxW = Utils.stringWidth(ApplicationData.defaultFont.encodeDynamicString("00:00:00 "), 0);
	}

	public static void initializeSmallResources()
	{
		Log.DEBUG_LOG(16, "Initializing HUD small resources");

		boostCost = ApplicationData.defaultFont.encodeDynamicString("-$20");
		// The translated pitstop text is split by Utils.splitText with an encoded "+" and a width
		// argument of three quarters of the screen.
		splitPitstopText = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PITSTOP_TEXT"),
										   ApplicationData.defaultFont.encodeDynamicString("+"),
										   ApplicationData.screenWidth * 3 / 4,
										   0);
		
		// A failed load is only logged; textures loaded before the failure stay set and the rest
		// keep their earlier values.
		try
		{
			nitroDiod = TextureManager.CreateAndroidTexture("/hud_diod.png");
			
			timerIcon = TextureManager.CreateAndroidTexture("/ico_time.png");
			lapsIcon = TextureManager.CreateAndroidTexture("/ico_track.png");
			kersIcon = TextureManager.CreateAndroidTexture("/Touch_boost.png");
			wingIcon = TextureManager.CreateAndroidTexture("/Touch_pitstop.png");
			
			timerIconWhite = TextureManager.CreateAndroidTexture("/ico_timeWhite.png");
			lapsIconWhite = TextureManager.CreateAndroidTexture("/ico_trackWhite.png");
			kersIconWhite = TextureManager.CreateAndroidTexture("/ico_kersWhite.png");
			wingIconWhite = TextureManager.CreateAndroidTexture("/ico_wingWhite.png");

			posDigits = TextureManager.CreateAndroidTexture("/hud_posDigits.png");
			speedDigits = TextureManager.CreateAndroidTexture("/hud_speedDigits.png");
			
			diods = new CGAndroidTexture[2];
			diods[0] = TextureManager.CreateAndroidTexture("/light_off.png");
			diods[1] = TextureManager.CreateAndroidTexture("/light_on.png");
			
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Failed loading HUD small resources!");
		}
	}

	public static void reset()
	{
		speedValue = 0.0f;
		speedBar = 0.0f;
		position = -1;
		nitroLevel = 0.0f;
		nitro2Level = 0.0f;

		setCurrentTime(0);
		// setBestTime(0) does nothing when _lastBestTime is already 0, which is why bestTimeString
		// is cleared explicitly next.
		setBestTime(0);
		bestTimeString = "";

		time = 0.0f;

		_posSamples = 0;
		_posAvg = 0;
		
		// Clears held steering flags so the next race does not start with a stale key or touch
		// press.
		Application.getApplication().gameCanvas.isLeftPressed = false;
		Application.getApplication().gameCanvas.isRightPressed = false;
		Game.rightTouchKeyPressed = false;
		Game.leftTouchKeyPressed = false;
	}

	public static void setBestTime(long time)
	{
		if (_lastBestTime!= time)
		{
			_lastBestTime = time;
			bestTimeString = ApplicationData.defaultFont.encodeDynamicString(formatTimeAsc(time));
		}
	}

	public static void setCurrentTime(long time)
	{
		_currentTime = time;
	}

	public static void setNitro2Level(float level)
	{
		nitro2Level = level;
	}

	public static void setNitroLevel(float level)
	{
		nitroLevel = level;
	}

	public static void setNumLaps(int laps, int lapsMax)
	{
		if ((laps != numLaps) || (lapsMax != numLapsMax))
		{
			// A negative lap counts as 0, and the shown lap is one more, capped at lapsMax: laps
			// -1 of 3 gives "1/3", and laps 3 of 3 gives "3/3".
			int shownLap = laps < 0 ? 0 : laps;
			shownLap = Math.min(shownLap + 1, lapsMax);
			lapsString = ApplicationData.defaultFont.encodeDynamicString(new StringBuilder().append(shownLap).append("/").append(lapsMax).toString());

			numLaps = laps;
			numLapsMax = lapsMax;
		}
	}

	public static void setPosition(int pos)
	{
		if (position != pos)
		{
			// Shown 1-based against a fixed field of 12, so pos 0 gives "1/12".
			positionString = ApplicationData.defaultFont.encodeDynamicString(new StringBuilder().append(pos + 1).append("/").append(12).toString());
		}
		position = pos;
	}

	public static void setSpeedValue(float speedB, float speedV)
	{
		speedValue = speedV;
		speedBar = speedB;
	}

	public static void update(float deltaTime)
	{
		time += deltaTime;
		

		// The flash timer runs only at an exact 1.0, so a level just below full resets it.
		if ((nitroLevel == 1.0f))
		{
			nitroReadyFlashTime += deltaTime;
		}
		else
		{
			nitroReadyFlashTime = 0;
		}

		//boost launch visualization animation
		boostCostPosY -= 1 * deltaTime;
		
		// Move the wheel
		float negSpeed = -1 * Engine.getLocalPlayer().speed;
		wheelFrameFloat += negSpeed * deltaTime * WHEEL_ROTATION_MULTIPLAYER;
	}
}
