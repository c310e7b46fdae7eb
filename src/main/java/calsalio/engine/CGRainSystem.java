/*
 * Draws a full-screen rain or snow overlay plus short-lived screen splashes, driven by the local
 * player's speed. Init loads the textures, seeds the random source and scatters drops with a depth
 * factor, so it must run before Step, Render or Reset. Step moves every drop by a speed-dependent
 * offset, wraps it around the screen, and spawns or retires splash drops on a timer; Render draws
 * the current state. SetMode chooses rain, snow or nothing, and both Step and Render do nothing in
 * modeNone.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import java.util.Random;
import java.util.Vector;

public class CGRainSystem
{
	int             m_nDropX, m_nDropY;
	int             m_nDropIndex;
	int             m_nTime;

	/**
	 * Drop count given to Init; it sizes the three position arrays.
	 */
	int m_nMaxDrops;
	
    private int[] tabColor = new int[4];    
    
    int[] m_arrDropX = null;
    int[] m_arrDropY = null;
    /**
     * Parallel arrays indexed by drop: screen x, screen y, and a depth factor from 1 to 5 that
     * multiplies each move.
     */
    int[] m_arrDropZ = null;
    
    Random m_rnd;

    public static final int modeNone = 0;
    public static final int modeRain = 1;
    public static final int modeSnow = 2;
    
    /**
     * Starts in rain mode, so rain draws once Init has run.
     */
    int m_nMode = 1;
	

    
    CGAndroidTexture [] rainTextures = null; 
    CGAndroidTexture [] dropTextures = null; 
    CGAndroidTexture [] snowTextures = null;
    
    public CGRainSystem()    
    {    	
    	tabColor[0]=0x555566;
        tabColor[1]=0x444455;
        tabColor[2]=0x666677;
        tabColor[3]=0x333344;
        
    }    
    
    /**
     * Время последнего пуска "шарика с дождем".
     */
	private long lastDropTime = 0L;
	
	/**
	 * Application time after which Step spawns the next splash drop.
	 */
	private long newDropTime = 0L;
    
    /**
     * Live splash drops; Step removes any whose startSize passes 2.
     */
    private Vector dropsVector = new Vector();
    
    public void Init(int numDrops)    
    {
    	
    	rainTextures = new CGAndroidTexture[3];
    	rainTextures[0] = TextureManager.CreateAndroidTexture("/rain_drop_1.png");
    	rainTextures[1] = TextureManager.CreateAndroidTexture("/rain_drop_2.png");
    	rainTextures[2] = TextureManager.CreateAndroidTexture("/rain_drop_3.png");
    	        
        dropTextures = new CGAndroidTexture[3];
        dropTextures[0] = TextureManager.CreateAndroidTexture("/scr_rain_1.png");
        dropTextures[1] = TextureManager.CreateAndroidTexture("/scr_rain_2.png");
        dropTextures[2] = TextureManager.CreateAndroidTexture("/scr_rain_3.png");
    	
    	
    	m_nMaxDrops = numDrops;
    	
    	snowTextures = new CGAndroidTexture[5];
    	for( int i = 0; i < 5; i++ )
    		snowTextures[i] = TextureManager.CreateAndroidTexture("/scr_snow_" + (i+1) +".png");
    	 	    	    	
        m_rnd = new Random();
     
        m_arrDropX = new int[m_nMaxDrops];
        m_arrDropY = new int[m_nMaxDrops];
        m_arrDropZ = new int[m_nMaxDrops];
        
        for(int i=0;i<m_nMaxDrops;i++)
        {
            // Positions fall in [0, width) and [0, height).
            m_arrDropX[i] = Math.abs(m_rnd.nextInt())%ApplicationData.screenWidth;            
            m_arrDropY[i] = Math.abs(m_rnd.nextInt())%ApplicationData.screenHeight;
            // nextInt(5) gives 0 to 4, so depth is 1 to 5.
            m_arrDropZ[i] = Math.abs(m_rnd.nextInt(5))+1;      
        }
        
        m_nTime = 0;
    }        
    
    public void Render()
    {
        if(m_nMode != modeNone)
        {                        
            int nStep = 2;
            float dX = 0.0f;
            Kart playerKart = Engine.getLocalPlayer();
            if (playerKart != null)
                dX = Math.abs(playerKart.speed);
            
            // Above speed 1 every drop is drawn; at any lower speed every second drop is drawn,
            // since the other branches also give 2.
            if(dX>1) nStep = 1;
            else if(dX>0.75) nStep = 2;
            else if(dX>0.50) nStep = 2;
            else if(dX>0.25) nStep = 2;
                
            if (m_nMode != modeSnow)           
            {          	
                              
                int t = 1;
                
                for( int i = 0; i < m_nMaxDrops; i+=nStep )
                {
                	if (m_arrDropZ[i]<2)t = 15;
                	else t = 20;   
                	
                	
                	// The texture is picked anew each frame, so the same drop changes its look
                	// between frames.
                	int t2 = m_rnd.nextInt(3);  
                	Graphic2D.DrawImage(rainTextures[t2], m_arrDropX[i], m_arrDropY[i], 20);
                }
                
                // Only sizes 0 to 2 are drawn, which are the valid indexes of the three splash
                // textures.
                for( int i = dropsVector.size()-1; i >= 0; i-- )
                {                    	
                	CGRainDrop drop = (CGRainDrop) dropsVector.elementAt(i);
					if (drop.startSize <= 2)
					{
						Graphic2D.DrawImage(dropTextures[ drop.startSize ], drop.x, drop.y, 36);
					}
                }								
                
            }
            else
            {
                for( int i = 0; i < m_nMaxDrops; i+=nStep )
                {            	 
                	 int t2 = m_rnd.nextInt(5); 
                	 Graphic2D.DrawImage(snowTextures[t2], m_arrDropX[i], m_arrDropY[i], 20);
                }                   
            }
        }
    }
    
    public void Reset()
    {
		dropsVector.removeAllElements();
		// 300 plus a signed remainder of up to 1999 sets the first spawn between 1699 ms before
		// and 2299 ms after now, so it can come on the very next Step.
		lastDropTime = ApplicationData.getAppTime();
		newDropTime = lastDropTime + (300 + m_rnd.nextLong()%2000);
    }
    
    public void SetMode(int nMode)
    {
        m_nMode = nMode;
    }
    
    public void Step(float deltaTime)
    {
        if(m_nMode!=modeNone)
        {
            int dX = -5;
            int dY = 8;
                        
            float speed = 0.0f;
            Kart playerKart = Engine.getLocalPlayer();
            if (playerKart != null)
            	speed = Math.abs(playerKart.speed);
            
            // Faster play gives less sideways drift: -5 at rest, -3, -2, then -1 above 0.75.
            if(speed>1) dX = -1;
            else if(speed>0.75) dX = -1;
            else if(speed>0.50) dX = -2;
            else if(speed>0.25) dX = -3;
			
            if (m_nMode == modeSnow)
            {
                // Snow halves both steps with integer division, so -5 becomes -2 and -1 becomes 0;
                // rain triples the fall and doubles the drift.
                dY = dY/2;
                dX = dX/2;
            }
            else
            {
                dY = dY*3;
                dX = dX*2;                
            }            
            
            for(int i=0; i<m_nMaxDrops; i++)
            {
                // Example in rain at speed 0.6: dX is -4 and dY is 24, so a drop of depth 3 moves
                // 12 px left and 72 px down per Step, wrapping by one screen size.
                m_arrDropX[i] += dX * m_arrDropZ[i];
                if(m_arrDropX[i]<0) m_arrDropX[i]+=ApplicationData.screenWidth;
                m_arrDropY[i] += dY * m_arrDropZ[i];
                if(m_arrDropY[i]>ApplicationData.screenHeight) m_arrDropY[i]-=ApplicationData.screenHeight;
            }            
            
    
            m_nTime-=(int)(deltaTime*1000);
            
            if(m_nTime<=0)
            {
                m_nDropX = Math.abs(m_rnd.nextInt()) % ApplicationData.screenWidth;
                m_nDropY = Math.abs(m_rnd.nextInt()) % ApplicationData.screenHeight;
                m_nTime = Math.abs(m_rnd.nextInt())%1000 + 3000;                
                m_nDropIndex = Math.abs(m_rnd.nextInt())%2;
            }
            
            long currTime = ApplicationData.getAppTime();
            
            // At most one splash is spawned per Step, however late the timer is.
            if( currTime > newDropTime )
			{
				CGRainDrop drop = new CGRainDrop();
				drop.x = Math.abs( m_rnd.nextInt() % ApplicationData.screenWidth );
				drop.y = Math.abs( m_rnd.nextInt() % ApplicationData.screenHeight );
                // nextInt() % 2 is -1, 0 or 1, so the absolute value gives size 0 or 1.
                drop.startSize = Math.abs(m_rnd.nextInt()%2);
				drop.startTime = 0L;

				dropsVector.addElement(drop);
				lastDropTime = ApplicationData.getAppTime();
				// The next splash comes 300 to 599 ms after this one.
				newDropTime = lastDropTime + (300 + Math.abs(m_rnd.nextLong()%300));
			}
            
            // Walks backwards so that removing an element does not skip the next one.
            for( int i = dropsVector.size()-1; i >= 0; i-- )
			{
				CGRainDrop drop = (CGRainDrop) dropsVector.elementAt(i);
				drop.Step( ApplicationData.m_deltaTime );
                if(drop.startSize>2) dropsVector.removeElementAt(i);
            }					
        }           
    }
}
