/*
 * Runs the pit-stop minigame as a state machine that Step advances each frame. Start picks a
 * random marker position and loads the countdown images. Step refills the local kart's damage,
 * then swings a marker across a bar, and Event turns the marker's distance from the bar's centre
 * into a time penalty. Step then counts that penalty down, shows the go image for a second and
 * returns to PITSTOP_STATE_NONE. m_nCurrentTime holds elapsed marker time, then the remaining
 * penalty, then the time the go image has been shown.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Career;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;

import java.util.Random;

public class PitStopGame
{
	public static final int PITSTOP_STATE_NONE=0;
	public static final int PITSTOP_STATE_PLAY_THE_MINIGAME=1;
	public static final int PITSTOP_STATE_COUNT_DOWN=2;
	public static final int PITSTOP_STATE_LEAVING_PITSTOP=3;

	/**
	 * Countdown images, indexed as loaded in Start: three, two, one, then go.
	 */
	private CGAndroidTexture[] textures=new CGAndroidTexture[4];

	private float currentPos;
	/**
	 * Marker travel in pixels: background width minus marker width, which keeps the marker inside
	 * the background.
	 */
	private int maxRange;
	private Random rnd=new Random();
	public boolean m_bDamageAdd;

	public int m_nCurrentTime;

	public int pitStopTimeResult;
	public int pitStopState;

	public PitStopGame()
	{
	}

	/**
	 * Ignored until the marker has run for more than 50 ms, and that clock only starts once damage
	 * refilling ends. Bands are measured from the centre in sevenths of maxRange. With maxRange
	 * 140 the middle is 70, so a distance under 20 gives 0 ms, under 60 gives 1000 ms, under 100
	 * gives 2000 ms, and otherwise 3000 ms.
	 */
	public void Event()
	{
		if(m_nCurrentTime>50)
		{
			pitStopState=PITSTOP_STATE_COUNT_DOWN;
			m_nCurrentTime=0;

			float middle=maxRange/2.0f;
			float pos_diff=Math.abs(currentPos-middle);

			if(pos_diff<maxRange/7.0f)
			{
				pitStopTimeResult=0;
				// Outside tutorials, mode 1 outside qualification grants achievement 8 and mode 2
				// grants achievement 22; the slowest band grants only 22.
				if(SelectGameMode.selectedGameMode==1 && ! Career.isQualificationRound)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						if(pitStopTimeResult < 3000)
							Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(8);
					}
				}
				else
				if(SelectGameMode.selectedGameMode==2)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(22);
					}
				}
			}
			else
			if(pos_diff<3.0f*maxRange/7.0f)
			{
				pitStopTimeResult=1000;
				if(SelectGameMode.selectedGameMode==1 && ! Career.isQualificationRound)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						if(pitStopTimeResult < 3000)
							Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(8);
					}
				}
				else
				if(SelectGameMode.selectedGameMode==2)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(22);
					}
				}
			}
			else
			if(pos_diff<5.0f*maxRange/7.0f)
			{
				pitStopTimeResult=2000;
				if(SelectGameMode.selectedGameMode==1 && ! Career.isQualificationRound)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						if(pitStopTimeResult < 3000)
							Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(8);
					}
				}
				else
				if(SelectGameMode.selectedGameMode==2)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(22);
					}
				}
			}
			else
			{
				pitStopTimeResult=3000;
				if(SelectGameMode.selectedGameMode==2)
				{
					if(TutorialScreen.tutorialStatus == 0)
					{
						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(22);
					}
				}

			}
			// The penalty seeds the countdown: 0 leaves at once, and 3000 shows three, two and one
			// for a second each.
			m_nCurrentTime=pitStopTimeResult;

		}
	}

	public int GetCurrentMarkerPos()
	{
		return (int)currentPos;
	}

	public void Start()
	{
		pitStopState=PITSTOP_STATE_PLAY_THE_MINIGAME;
		m_nCurrentTime=0;

		maxRange=EngineObjectsCache.pitStopGameBackGround.GetWidth()-EngineObjectsCache.pitStopGameMarker.GetWidth();

		// Random start in [0, maxRange): abs folds negative remainders, and a zero maxRange makes
		// the integer modulo throw.
		currentPos=Math.abs((float)(rnd.nextInt()%(maxRange)));

		m_bDamageAdd=true;

		textures[0]=TextureManager.CreateAndroidTexture("/three.png");
		textures[1]=TextureManager.CreateAndroidTexture("/two.png");
		textures[2]=TextureManager.CreateAndroidTexture("/one.png");
		textures[3]=TextureManager.CreateAndroidTexture("/go.png");

	}

	public int Step(int time)
	{
		int retVal=0;



		if(pitStopState==PITSTOP_STATE_PLAY_THE_MINIGAME)
		{
			if(m_bDamageAdd)
			{
				HumanKart kart=(HumanKart)Engine.getLocalPlayer();
				// Refills 33.3 units per second of frame time, so a 50 ms frame adds 1.665.
				kart.regenerateDamage(33.3f * (float)time/1000f);
				if(kart.isMaxDamage())
					m_bDamageAdd=false;
			}
            else
            {

			

			
				m_nCurrentTime+=time;

				int x=ApplicationData.screenWidth/2-EngineObjectsCache.pitStopGameBackGround.GetWidth()/2, y=ApplicationData.screenHeight/2-EngineObjectsCache.pitStopGameBackGround.GetHeight()/2;

				Graphic2D.DrawImage(EngineObjectsCache.pitStopGameBackGround, x, y, 20);

				// Position follows |sin| of elapsed seconds, sweeping from 0 to maxRange and back
				// every π seconds; at 1571 ms it is about maxRange.
				currentPos=(int)(maxRange*Math.abs(Math.sin(m_nCurrentTime/1000.0f)));

				Graphic2D.DrawImage(EngineObjectsCache.pitStopGameMarker, (int)currentPos+x, y, 20);

			}
		}
		else
		if(pitStopState==PITSTOP_STATE_COUNT_DOWN)
		{
			CameraManager.setActiveCamera(1);
			// Penalty time drains by frame time, and each image covers one 1000 ms band of what
			// remains.
			m_nCurrentTime-=time;

			if(m_nCurrentTime>2000)
			{
				Graphic2D.DrawImage(textures[0], ApplicationData.screenWidth/2, ApplicationData.screenHeight/2, 3);
			}
			else if(m_nCurrentTime>1000)
			{
				Graphic2D.DrawImage(textures[1], ApplicationData.screenWidth/2, ApplicationData.screenHeight/2, 3);
			}
			else if(m_nCurrentTime>0)
			{
				Graphic2D.DrawImage(textures[2], ApplicationData.screenWidth/2, ApplicationData.screenHeight/2, 3);
			}


			if(m_nCurrentTime<=0)
			{
				m_nCurrentTime=0;
				pitStopState=PITSTOP_STATE_LEAVING_PITSTOP;
				if(TutorialScreen.tutorialStatus > 0)
					TutorialScreen.TutorialSuccessEvent(4);
				// This is the only path that returns 0, on the frame the countdown ends.
				return retVal;
			}

		}
		else
		if(pitStopState==PITSTOP_STATE_LEAVING_PITSTOP)
		{
			Graphic2D.DrawImage(textures[3], ApplicationData.screenWidth/2, ApplicationData.screenHeight/2, 3);
			// Reuses m_nCurrentTime, zeroed above, to show the go image for 1000 ms.
			m_nCurrentTime+=time;
			if(m_nCurrentTime >= 1000)
			{
				pitStopState=PITSTOP_STATE_NONE;
			}
		}

		return (retVal=1);
	}

}
