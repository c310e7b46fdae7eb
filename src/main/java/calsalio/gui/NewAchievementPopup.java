/*
 * Queues achievement notices and shows them one at a time as a bar that slides in from the left
 * edge at two thirds of the screen height. NewAchievementInfo starts a notice right away when
 * idle, or queues its ID while one is showing. Step must run every frame, because it both advances
 * the 3000 ms timeline and draws the bar and text. After 3000 ms, Step takes the next queued ID in
 * arrival order. A startTime of 0 means idle, which is what isEnabled reports.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIFloatingTextBox;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.Options;

import java.util.Vector;

public class NewAchievementPopup
{
	private Vector			infoList		= new Vector();
	private Vector			textLines				= new Vector();

	private int 		currentMenuItem = 0;

	private long			startTime = 0;
	CGAndroidTexture 		achiTexture = null;
	private UIFloatingTextBox infoBox;
	private int			m_height;
	private int			m_xpos, m_ypos, m_width;
	String text = new String();

	public NewAchievementPopup()
	{
        startTime = 0;
        achiTexture = TextureManager.CreateAndroidTexture("/achi_bar.png");
        // Starting at minus the texture width places the bar fully off screen to the left.
        m_xpos = - achiTexture.GetWidth();
        m_ypos = ApplicationData.screenHeight * 2 / 3;
        m_width = achiTexture.GetWidth();
	}

	public void NewAchievementInfo(int cur)
	{

		// A nonzero start time means a notice is on screen, so this ID waits in infoList until
		// Step reaches it.
		if(startTime > 0)
		{
			// a popup is already showing: queue this one
			ListInt v = new ListInt();
			v.nValue = cur;
			infoList.addElement(v);
		}
		else
		{
			NewAchievementInfoInternal(cur);
		}
	}
	
	public void NewAchievementInfoInternal(int id)
	{
		currentMenuItem = id;
		startTime = ApplicationData.getAppTime();
        m_xpos = - achiTexture.GetWidth();
        m_ypos = ApplicationData.screenHeight * 2 / 3;
        
        // The text key is built from the ID; for example, ID 3 looks up "ID_ACH_SHORT_3".
        text = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_SHORT_"+id);
	}

	public void Step()
	{
        if ( startTime > 0 )
        {
            long delta = ApplicationData.getAppTime() - startTime;
            
            // Past 3000 ms, the next queued notice restarts the clock and nothing is drawn this
            // frame. With an empty queue, resetting startTime to 0 returns to idle.
            if ( delta > 3000 )
    		{
            	if(infoList.size() > 0)
            	{
            		
            		ListInt li = (ListInt) infoList.elementAt(0);
            		infoList.removeElementAt(0);
            		NewAchievementInfoInternal(li.nValue);
            	}
            	else
            	{
            		startTime = 0;
            	}
    		}
            else
            {
                if ( delta <= 300 ) // Slide into the Screen
                {
                    // Slide-in moves x linearly from -width to 0 over 300 ms, multiplying before
                    // dividing to keep integer precision. For example, width 200 at delta 150
                    // gives -200 + 200*150/300 = -100.
                    m_xpos = (-m_width) + ((m_width * (int)(delta)) / 300);
                }
                else if(delta <= 2700)
                {
                    m_xpos = 0;
                }
                else if ( delta <= 3000 )
                {
                    // Slide-out mirrors the slide-in over the last 300 ms; for example, width 200
                    // at delta 2850 gives -(200*150/300) = -100.
                    m_xpos = -((m_width * (int)(delta-2700)) / 300);
                }
            
                // The clip is reset to the full screen so a narrower clip left by earlier drawing
                // does not cut the bar.
                Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
            	Graphic2D.DrawImage(achiTexture, m_xpos, m_ypos, 20);
            	// The text is placed from m_xpos, so it slides with the bar, starting 5 pixels in
            	// from the bar's right edge.
            	Utils.drawString(text, m_xpos + (m_width) - 5, m_ypos + 31, 10,0);
            }
        }
		
	}
	
	public boolean isEnabled()
	{
		if(startTime>0)
			return true;
		else
			return false;
	}

}
