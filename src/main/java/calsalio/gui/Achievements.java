package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.quadbikespro.wrap.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds one completed flag per achievement and persists them to the "Achievements" store as
 * booleans in index order.
 */
public class Achievements {
	
	/**
	 * Indexed by the ACHIEVEMENTS_ID constants, 0 to MAX_NUM_OTHER_ACHIEVEMENTS - 1.
	 */
	private boolean[] otherAchievements;// If true achievement is completed
	
	/**
	 * Sets the array size and the number of booleans read and written; changing it breaks loading
	 * of records saved with the old count.
	 */
	public static final int MAX_NUM_OTHER_ACHIEVEMENTS = 23;
	
	public static final int ACHIEVEMENTS_ID_TEAM_LEADER = 0;
	public static final int ACHIEVEMENTS_ID_PRACTICE_MAKES_PERFECT = 1;
	public static final int ACHIEVEMENTS_ID_ROOKIE_DRIVER = 2;
	public static final int ACHIEVEMENTS_ID_CLEAN_LICENSE = 3;
	public static final int ACHIEVEMENTS_ID_SPEED_DEMON = 4;
	public static final int ACHIEVEMENTS_ID_GO_GO_GO = 5;
	public static final int ACHIEVEMENTS_ID_AGAINST_ALL_ODDS = 6;
	public static final int ACHIEVEMENTS_ID_CIRCLE_RUNNER = 7;
	public static final int ACHIEVEMENTS_ID_STOP_AND_GO= 8;
	public static final int ACHIEVEMENTS_ID_PODIUM_STAND = 9;
	public static final int ACHIEVEMENTS_ID_TOP_STEP = 10;
	public static final int ACHIEVEMENTS_ID_WORLD_CHAMPION = 11;
	public static final int ACHIEVEMENTS_ID_DOUBLE_WORLD_CHAMPION = 12;
	public static final int ACHIEVEMENTS_ID_TRIPLE_WORLD_CHAMPION = 13;
	public static final int ACHIEVEMENTS_ID_LEGEND_DRIVER = 14;
	public static final int ACHIEVEMENTS_ID_RAIN_MASTER = 15;
	public static final int ACHIEVEMENTS_ID_FAILURE_WHAT_FAILURE = 16;
	public static final int ACHIEVEMENTS_ID_SAND_STORM = 17;
	public static final int ACHIEVEMENTS_ID_TEAM_PLAYER = 18;
	
	public static final int ACHIEVEMENTS_ID_HOT_CHAMPION = 19;  
	public static final int ACHIEVEMENTS_RACE_NEWBY= 20; 
	public static final int ACHIEVEMENTS_WAVE_THEM = 21;
	public static final int ACHIEVEMENTS_TIERS_UP= 22;

	
	/**
	 * Indexed by achievement ID, so entries must stay in the same order as the constants above and
	 * keep MAX_NUM_OTHER_ACHIEVEMENTS entries.
	 */
	public static final String[] OpenFeintAchIDs =
	{"0",  // "Team Leader"
		"1",  // "Practice Makes Perfect"
		"2",  // "Rookie Driver"
		"3",  // "Clean Licence"
		"4",  // "Speed Demon"
		"5",  // "Go! Go! Go!"
		"6",  // "Against All Odds"
		"7",  // "Circle Runner"
		"8",  // "Stop & Go"
		"9",  // "Podium Stand"
		"10",  // "Top Step"
		"11",  // "World Champion"
		"12",  // "Double World Champion"
		"13",  // "Triple World Champion"
		"14",  // "Legend Driver"
		"15",  // "Rain Master"
		"16",  // "Failure? What Failure"
		"17",  // "Sand Storm"
		"18",  // "Team Player"
		"19",  // "Hot Champion"
		"20",  // "Race Newby"
		"21",  // "Wave Them"
		"22"  // "Tiers Up"
	};

	/**
	 * Indexed by UserData.currentTrack in the race summary, so it needs an entry for every track
	 * index.
	 */
	public static final String[] OpenFeintLBIDs =
	{"0",  
		"1",  
		"2",  
		"3",  
		"4",
		"5",
		"6",
		"7",
		"8",
		"9",
		"10",
		"11",
		"12",
		"13",
		"14",
		"15",
		"16",
		"17",
		"18",
		"19",
		"20",
		"21",
		"22"
	};	
	
	public Achievements()
	{
		otherAchievements=new boolean[MAX_NUM_OTHER_ACHIEVEMENTS];
	}
	
	/** Deserialization routine for Achievements object */
	private void deSerialize(DataInputStream dis) throws IOException{
        for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) 
        {
        	otherAchievements[i] = dis.readBoolean();
        }	
	}
		
    /** Serialization routine for achievements object */
    private void serialize(DataOutputStream dos) throws IOException {
       for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) 
       {
       	dos.writeBoolean(otherAchievements[i]);
       }
    }
	
    
    /**
     * Marks the achievement completed and announces it; returns the number newly completed: 1,
     * or 0 when it was completed before.
     */
    public int completeAchievment(int code)
    {
    	if (otherAchievements[code])
    		return 0;
    	otherAchievements[code] = true;
    	if (ApplicationData.newAchievementPopup != null)
    		ApplicationData.newAchievementPopup.NewAchievementInfo(code);
    	return 1;
    }
    
    /**
     * Throws ArrayIndexOutOfBoundsException for a code outside 0 to 22.
     */
    public boolean isAchievementCompleted(int code)
    {
    	return otherAchievements[code];
    }
	
	/**
	 * Returns false only when the store cannot be opened; an empty store or a read error still
	 * returns true and keeps the current flags.
	 */
	public boolean readFromStore()
	{
		BGStore store;
		
		store=BGStore.openStoreToRead("Achievements");
		if (store == null) 
		{
		    // store does not exist yet
		  	return false;  
		}
		else
		{
		   	try 
		  	{
		  		DataInputStream dis = store.getInStream();
		  		// An empty store is skipped, leaving every flag false rather than failing on the
		  		// read.
		  		if(dis!=null && dis.available()>0)
		  		{
		  			deSerialize(dis);
		  		}
		  		store.close();
		  	} 
		  	catch (IOException e) 
		  	{
		  		// If the read fails, close is skipped and flags read before the error remain set.
		  		Log.DEBUG_LOG(4,"Serialization of Achievements failed!");
		  		e.printStackTrace();
		  	}
		}
	  return true;	
	}
	
	
	/**
	 * Clears every flag by replacing the array; the parameter is not used.
	 */
	public void reset(boolean doNotUploadToOpenFeint)
	{
	   	otherAchievements=new boolean[MAX_NUM_OTHER_ACHIEVEMENTS]; 		
	}

	
	public void writeToStore()
	{
		BGStore store;
		
		store=BGStore.openStoreToWrite("Achievements");
		if (store != null) 
		{
			try 
			{
		        DataOutputStream dos = store.getOutStream();
		        //Serialize and write to store 
		        serialize(dos);
		        store.close();
			} 
			catch (IOException e) {
				Log.DEBUG_LOG(4,"Serialization of Achievements failed!");
			    e.printStackTrace();
			} 	
		}
	}	
	
}
