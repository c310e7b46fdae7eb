/*
 * Drives the racing phase. Each update refreshes the HUD, starts a pit stop when the local player
 * enters the last track section with damage below maximum, and after the final lap switches to the
 * results state. Each draw overlays the HUD, an optional debug map, the starting lights and a
 * finish flag. frame counts unpaused draws and gates the map, the lights and the flag's blinking.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic3d.CGCamera;
import calsalio.gui.DebugConsole;
import calsalio.gui.Game;
import calsalio.quadbikespro.wrap.Application;

public class RaceGameState implements IGameState
{

	/**
	 * Window, in navi points before the lap's end, in which the flag blinks on the final lap.
	 */
	private static final int TRACK_BEFORE_FINISH_TO_SHOW_FLAG = 1;
	
	/**
	 * Delay after finishing, in the units OnUpdate receives, before the results are shown.
	 */
	private final float MAX_TIME_TO_START_SHOWING_RESULTS = 2.0f;

	int prevNumFinishedLaps=-1;
	int prevPosition=-1;
	long prevBestTime=-1;

	float timeFromPassingFinishLine=0;
	
	private int frame=0;
	
	boolean disqualified=false;
	
	/**
	 * Clears held steering flags so that input held on the previous screen does not steer the
	 * kart.
	 */
	public RaceGameState(int param)
	{
		frame = 0;
		timeFromPassingFinishLine = 0.0f;
	        Application.getApplication().gameCanvas.isLeftPressed=false;
        Application.getApplication().gameCanvas.isRightPressed=false;
		Game.rightTouchKeyPressed = false;
		Game.leftTouchKeyPressed = false;
	        
	}
	
	public static String formatTime(long time)
	{
		return ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(time));
	}
	
	/**
	 * Also advances frame, so it must be called once per drawn frame. On the final lap the flag
	 * blinks with half-period blinkMod: with 50 navi points at navi point 50, delay is 1 and
	 * blinkMod is 5, so frames 0–4 show it and frames 5–9 hide it. After all laps it shows
	 * constantly.
	 */
	private boolean isShowFinishFlag()
	{
		frame++;
                
		Kart kart=Engine.getLocalPlayer();
                int naviPoints = Engine.gl.road.getNumNPs();
                
                if(kart.numFinishedLaps+1 == Engine.maxNumLaps)
                {
			// blink the flag near the finish line of the last lap
			if(kart.currentNaviPoint > naviPoints - TRACK_BEFORE_FINISH_TO_SHOW_FLAG)
			{
                            int delay = (naviPoints - kart.currentNaviPoint) / 2 + 1;
                            int blinkMod = delay + 4;
                            if((frame / blinkMod) % 2 == 0)
                    		return true;
                        }
                }
                else if(kart.numFinishedLaps == Engine.maxNumLaps)
                {
                    return true;
                }   
			
		return false;		
	}
	
	public void OnDraw()
	{
		if(!ApplicationData.getGame().isGamePaused())
		{
			Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

            if(!ApplicationData.getGame().isGamePaused())
            	HUD.draw();
			
            if(Engine.levelMap!=null && DebugConsole.debug_show_2DMAP && frame > 2)
            {
                Engine.levelMap.draw();
            }
            
            // The starting lights stay lit for the first ten drawn frames unless the race is a
            // continued game.
            if(frame < 10 && !ApplicationData.gameIsContinued)
            {
					LightsSemaphore.setLight(5);
            	LightsSemaphore.draw();
            }
            
            if(isShowFinishFlag())
			{
				int x = ApplicationData.screenWidth >> 1;
				int y = ApplicationData.screenHeight / 4;
				Graphic2D.DrawImage(EngineObjectsCache.checkerFlag, x, y,
						17);
			}
		}
	}

	public void OnEnter()
	{
		Engine.stopAndGo = true;
		for(int i = 0; i < Engine.players.size(); ++i)
		{
			Engine.players.elementAt(i);
		}
	}

	public void OnKeyPressed(int keyCode)
	{
	}

	public void OnKeyReleased(int keyCode)
	{
		if(keyCode == ApplicationData.SoftButton1_Code)
    {
    	ApplicationData.game.askAbortToMainMenu();        
    }

    if(keyCode == ApplicationData.SoftButton2_Code)
    {
    	ApplicationData.game.askAbortToMainMenu();        
    }
	}

	public void OnLeave()
	{
	}

	public void OnUpdate(float time)
	{

		// HUD should be updated always
		HUD.update(time);

		// The last track before the start line is the pit lane: a damaged kart stops there once a lap.
		HumanKart player = (HumanKart) Engine.getLocalPlayer();
		if (Engine.gl.road.getCurrentTrackID() == Engine.gl.road.getNumTracks() - 1 && Engine.lastPitStopLap != player.numFinishedLaps
				&& !player.isMaxDamage() && !Engine.isInPitstop())
		{
			Engine.lastPitStopLap = player.numFinishedLaps;
			Engine.m_Engine.startPitStop();
		}
		
		if(Engine.getLocalPlayer().numFinishedLaps==Engine.maxNumLaps)
			timeFromPassingFinishLine += time;
			
		if(Engine.getLocalPlayer().numFinishedLaps==Engine.maxNumLaps)
		{
			CameraManager.setActiveCamera(5);
			// A disqualified player goes to the results without waiting.
			if(timeFromPassingFinishLine > MAX_TIME_TO_START_SHOWING_RESULTS || disqualified)
			{
				Engine.m_Engine.EnterState(new EndCompetitionGameState());
			}
		}
    
	}

    /**
     * Any touch is handled as a release of the first soft button, which asks to abort to the main
     * menu, and is reported as consumed.
     */
    public boolean processTouchCommand(int x,int y)
    {
        boolean retVal=true;
        if(false)
        {
            OnKeyReleased(ApplicationData.SoftButton2_Code);
        }
        else
        if(true)
        {
            OnKeyReleased(ApplicationData.SoftButton1_Code);
        }
        else
        retVal=false;

        return retVal;
    }

}
