/*
 * Race summary screen shown after a race. The constructor finds the kart of the player's chosen
 * driver in Engine.players and copies its best lap and total time. draw shows both times under a
 * title bar. OK or fire moves on to SummaryRaceTable.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.engine.UserData;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class AfterRaceScreen extends MainScreen
{
	/**
	 * Both times are stored in the form that HUD.formatTimeAsc takes. 99999999 stands in when a
	 * time is missing.
	 */
	long nBestTime=0,nTotalTime=0;
	int nAchievements = 0;
	/**
	 * Set in career mode when the local player's kart is found after index 2 in the players list.
	 */
	private boolean failed = false;
	
    public AfterRaceScreen() 
    {
        super();

        drawTitle = true;       
        ApplicationData.getGame().generalGameMode=3;
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    
        setDrawTitle(false);
        
            // Mode 1 finds the driver through Career's team and driver; other modes use the
            // SelectTeam and SelectDriver choices.
            if(SelectGameMode.selectedGameMode==1)
            {
	            for(int i=0;i<Engine.players.size();i++)
	            {
	            	Kart kart=(Kart)Engine.players.elementAt(i);
	            	if(kart==Engine.getLocalPlayer())
	            	{
	            		// The check only sees karts up to the matching driver, because the loop
	            		// breaks there.
	            		if(i>2) 
	            		{
	            			failed = true;		            	
	            		}	
	            	}
	            	// Driver IDs are team*2 plus driver index, e.g. team 3, driver 1 gives 7.
	            	if(kart.getDriverID()==Career.teamID*2+Career.driverID)
	           		{
	           			// A best lap exists only after at least one finished lap; otherwise the
	           			// placeholder time is used.
	           			if(kart.numFinishedLaps>=1)
	           			{
	           				nBestTime=kart.bestLapTime;
	           				HUD.formatTimeAsc(nBestTime);
		           			String LBid=Achievements.OpenFeintLBIDs[UserData.currentTrack];
	           			}
	           			else
	           			{
	           				nBestTime=99999999;
	           			}
	           			// A zero total is written back to the kart itself as the placeholder, not
	           			// just copied here.
	           			if(kart.totalTime==0)
	           			{
	           				kart.totalTime=99999999;
	           			}
	           			nTotalTime=kart.totalTime;
	           			// Career mode shows no achievement count; other modes take it from the
	           			// engine counter.
	           			nAchievements=0;
	           			break;
	           		}
	            }
            }
            else
            	for(int i=0;i<Engine.players.size();i++)
                {
                	Kart kart=(Kart)Engine.players.elementAt(i);
                	if(kart.getDriverID()==SelectTeam.selectedTeam*2+SelectDriver.driverID)
                	{
                		if(kart.numFinishedLaps>=1)
                		{
                			nBestTime=kart.bestLapTime;
                		}
                		else
                		{
                			nBestTime=99999999;
                		}
                		if(kart.totalTime==0)
                		{
                			kart.totalTime=99999999;
                		}
                		nTotalTime=kart.totalTime;
                		nAchievements=Engine.achievementsCounter;
                		break;
                	}
                }	            
    }

    
    /**
     * Left empty here; leftSoftButton still calls it before leaving the screen.
     */
    protected void Clean()
    {
    	
    }

    /**
     * Overrides the inherited sizing with nothing; draw places everything from the screen size
     * itself.
     */
    public void autoSize()
    {
    	
    }

    
    public boolean leftSoftButton() 
    {
    	Clean();
    	// Both modes lead to the same summary table.
    	if(SelectGameMode.selectedGameMode==1)
    	{
    		UIScreen.SetCurrentScreen(new SummaryRaceTable());
    	}else 
    	{
    		UIScreen.SetCurrentScreen(new SummaryRaceTable());
    	}
        return true;
    }

    public boolean onFireAction()
    {
        // The fire key acts the same as the OK button.
        return leftSoftButton();
    }

    public boolean rightSoftButton() {
        return false;
    }
    
    public void draw()
    {
    	int tmpHeight1 = ApplicationData.getFontByID(0).getFontHeight();
    	// Bar top sits at the background's top edge, moved down by the top menu bar. E.g. screen
    	// height 320, background height 280 and bar height 20 give 160-140+20=40.
    	int barY = (ApplicationData.screenHeight/2)-Platform.BASE_BACKGROUND_HEIGHT/2+ObjectsCache.topMenuBar.GetHeight();
    	// tile the title bar across the whole screen width
    	for(int barX=0;barX<ApplicationData.screenWidth;barX+=ObjectsCache.greyBar[0].GetWidth())
    	{
    		// Steps by the bar piece's width until the screen width is covered, e.g. 32-pixel
    		// pieces on 240 pixels give 8 draws, the last one running past the edge.
    		Graphic2D.DrawImage(ObjectsCache.greyBar[0], barX, barY, 20);
    		Graphic2D.DrawImage(ObjectsCache.greyBar[1], barX, barY, 36);
    	}
    	Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RACE_SUMMARY"), ApplicationData.screenWidth/2,(barY+ObjectsCache.greyBar[0].GetHeight()/2),3,0);
    	// Label and value columns are inset from the background's edges by one OK-button width.
    	// Labels go in the left column and the right-aligned values in the right one.
    	int x1 = ApplicationData.screenWidth/2 - Platform.BASE_BACKGROUND_WIDTH/2 + ObjectsCache.menuSbOK.GetWidth() ;
    	int x2 = ApplicationData.screenWidth/2 + Platform.BASE_BACKGROUND_WIDTH/2 - ObjectsCache.menuSbOK.GetWidth() ;
    	// Rows start one font height below the screen centre, and each later row is one font
    	// height lower.
    	int y = ApplicationData.screenHeight/2+tmpHeight1;
    	Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RS_TIME"), x1
                , y, 20,0);
    	String time=HUD.formatTimeAsc(nTotalTime);
    	Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(time), x2
                ,y, 24,0);
    	y+=tmpHeight1;
    	Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RS_BEST_LAP_TIME"), x1 ,y, 20,0);
    	time=HUD.formatTimeAsc(nBestTime);
    	Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(time), x2, y, 24,0);
    }
}
