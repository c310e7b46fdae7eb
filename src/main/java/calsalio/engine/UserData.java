/*
 * Global game settings and current session choices held in static fields that other classes read
 * and write directly, plus fixed lap and track counts.
 */
package calsalio.engine;

public class UserData 
{  
	  
	 public final static int NUMBER_OF_LAPS_IN_CHAMPIONSHIPS	=	3;
	  
	 public static int		selectedLanguage	= 0;
	 public static boolean	vibrations			= false;//Vibrations ON/OFF	
	 public static boolean	gfxOnOff            = true;	
	 public static boolean	ghostEnabled		= true; //Ghost ON/OFF
	 public static int		currentGameMode		= -1;   //Game Mode
	 public static int		numHSplayers		= 1;
	 public static int		currentTrack		= 0;
	 public static int		numLaps				= 1;
	 public final static int NUM_TRACKS			= 19;	
	  /**
	   * Returns the same fixed string on every call.
	   */
	  public static String getUserName()
	  {
		return "Sam Rider";  
	  }
	  
}
