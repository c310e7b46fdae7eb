/*
 * Plays game audio with Android MediaPlayer: an array of effect players indexed by the SOUND_*
 * event ids, plus one looping music player. onGameEvent is the entry point. It maps each event id
 * to an effect, a music change, enabling or disabling sound, or a step in the volume cycle.
 * stopSound releases a slot and sets it to null, so after stopAllSounds the effects stay silent
 * until initialize fills the slots again. The SOUND_ENABLED event and the silence step of the
 * volume cycle both call initialize. The enableSound flag gates effect playback, music starts and
 * effect resumes.
 */
package calsalio.quadbikespro.wrap;

import android.media.MediaPlayer;

import calsalio.core.ApplicationData;

public class SoundEngine
{
	public static final int SOUND_MAIN_MENU_SHOW 								= 0;
	public static final int SOUND_MAIN_MENU_HIDE 								= 1;
	public static final int SOUND_LEVEL_LOADED 									= 2;
	public static final int SOUND_COUNT_DOWN_STARTED 							= 3;
	public static final int SOUND_RACE_STARTED 									= 4;
	public static final int SOUND_GAME_PAUSED 									= 5;
	public static final int SOUND_GAME_RESUMED 									= 6;
	public static final int SOUND_KART_HIT_KART 								= 7;
	public static final int SOUND_KART_HIT_BAND 								= 8;
	public static final int SOUND_KART_HARD_TURN 								= 9;
	public static final int SOUND_KART_HARD_BREAKING 							= 10;
	public static final int SOUND_ITEM_CHANGED 									= 11;
	public static final int SOUND_ITEM_SELECTED 								= 12;
	public static final int SOUND_NITRO_AVAILABLE 								= 13;
	public static final int SOUND_NITRO_LAUNCHED 								= 14;
	public static final int SOUND_ENABLED 										= 15;
	public static final int SOUND_DISABLED 										= 16;
	public static final int SOUND_VOLUME_CHANGED 								= 17;
	
	/**
	 * This is one slot for each SOUND_* id from 0 to 17. A new id needs this count raised, or
	 * indexing the array will throw.
	 */
	private static final int MAXIMUM_NUMBER_OF_SOUNDS 							= 18;

	private boolean enableSound 												= true;
	MediaPlayer 		musicPlayer 											= null;
	
	private static int MUSIC_DEFAULT_VOLUME 									= 50;
	private static int DEFAULT_SFX_VOLUME 										= 40;
	
	private MediaPlayer [] 	players 											= new MediaPlayer[MAXIMUM_NUMBER_OF_SOUNDS];
	/**
	 * Marks only the slots that pauseSound actually paused, so resumeSound restarts those and not
	 * effects that had already finished.
	 */
	private boolean [] 		pausedPlayers 										= new boolean[MAXIMUM_NUMBER_OF_SOUNDS];
	
	public void disableSound() {
		enableSound = false;
	}

	public void enableSound() {
		enableSound = true;
	}

	/**
	 * Returns without doing anything when sound is off or the slot is empty. That covers ids
	 * initialize never fills, such as SOUND_ITEM_CHANGED, and slots released by stopSound. A
	 * volume of 30 becomes a gain of 0.3f on both channels.
	 */
	private void _playSound(int nType, int volume, boolean bMusic) 
	{
		if (enableSound == false || players[nType] == null)
		{
			return;
		}
		players[nType].start();
		
		players[nType].setVolume(volume / 100.f, volume / 100.f);
	}
	
	private void playSound(int nType, int volume) {
		_playSound(nType, volume, false);
	}
	
	public static int SOUND_VOLUME_SILENCE 										= 0;
	public static int SOUND_VOLUME_LOW 											= 30;
	public static int SOUND_VOLUME_MEDIUM 										= 50;
	public static int SOUND_VOLUME_HIGH 										= 80;
	
	/**
	 * The volume starts at LOW (30) while enableSound starts true, so the first press of the
	 * volume cycle moves to MEDIUM.
	 */
	public static int soundVolume 												= SOUND_VOLUME_LOW;

	public boolean initialize()
	{
		// Only seven slots get players. Events that share a raw resource still get separate
		// MediaPlayer instances, one per slot.
		players[SOUND_KART_HIT_BAND] 		 	= MediaPlayer.create(AppActivity.context, R.raw.bump);
		players[SOUND_KART_HIT_KART] 		 	= MediaPlayer.create(AppActivity.context, R.raw.bump);
		players[SOUND_KART_HARD_BREAKING] 		= MediaPlayer.create(AppActivity.context, R.raw.brake);
		players[SOUND_COUNT_DOWN_STARTED] 		= MediaPlayer.create(AppActivity.context, R.raw.beep);
		players[SOUND_RACE_STARTED] 		 	= MediaPlayer.create(AppActivity.context, R.raw.beep);
		players[SOUND_NITRO_AVAILABLE] 		 	= MediaPlayer.create(AppActivity.context, R.raw.nitro);
		players[SOUND_NITRO_LAUNCHED] 		 	= MediaPlayer.create(AppActivity.context, R.raw.nitro);

		return true;
	}

	public boolean isSoundEnabled()
	{
		return enableSound;
	}

	public void onGameEvent(int gameEvent, Object context)
	{
		switch (gameEvent)
		{
			case SOUND_MAIN_MENU_SHOW				: 	startMID(R.raw.mainmenu, soundVolume);
														break;
			
			// stopMID runs even when sound is disabled, so the previous track always ends on level
			// load, even though startMID then plays nothing.
			case SOUND_LEVEL_LOADED					: 	stopMID();
														startMID(R.raw.antigravity, soundVolume);
														break;

			case SOUND_COUNT_DOWN_STARTED			: 	playSound(SOUND_COUNT_DOWN_STARTED, soundVolume); 
														break;

			case SOUND_RACE_STARTED					: 	playSound(SOUND_RACE_STARTED, soundVolume); 
														break;
			
			case SOUND_KART_HIT_KART				: 	playSound(SOUND_KART_HIT_KART, soundVolume);
														break;
			
			case SOUND_KART_HIT_BAND				: 	playSound(SOUND_KART_HIT_BAND, soundVolume); 
														break;
			
			case SOUND_KART_HARD_BREAKING			: 	playSound(SOUND_KART_HARD_BREAKING, soundVolume); 
														break;

			case SOUND_NITRO_AVAILABLE				: 	playSound(SOUND_NITRO_AVAILABLE, soundVolume); 
														break;

			case SOUND_NITRO_LAUNCHED				: 	playSound(SOUND_NITRO_LAUNCHED, soundVolume); 
														break;

			// The flag must be set before startMID, because startMID does nothing while sound is
			// disabled. initialize rebuilds the players that stopAllSounds released.
			case SOUND_ENABLED						: 	enableSound = true;
														initialize();
														startMID(R.raw.antigravity, soundVolume);
														break;

			// stopAllSounds releases every player, so turning sound back on depends on the
			// initialize call in SOUND_ENABLED or in the volume cycle.
			case SOUND_DISABLED						:	ApplicationData.soundEngine.stopAllSounds();
														enableSound = false;
														break;
														
			// cycles silence -> low -> medium -> high -> silence
			case SOUND_VOLUME_CHANGED				:	if (SOUND_VOLUME_SILENCE == soundVolume) 
														{
															// Leaving silence must re-enable sound and rebuild
															// the players, because the HIGH step released them
															// all.
															enableSound = true;
															initialize();
															soundVolume = SOUND_VOLUME_LOW;
															startMID(R.raw.antigravity, soundVolume);
															setVolume();
														} 
														else if (SOUND_VOLUME_LOW == soundVolume) 
														{
															// Only the music gain is changed here; effects pick
															// up the new soundVolume the next time _playSound
															// runs.
															soundVolume = SOUND_VOLUME_MEDIUM;
															setVolume();
														} 
														else if (SOUND_VOLUME_MEDIUM == soundVolume) 
														{
															soundVolume = SOUND_VOLUME_HIGH;
															setVolume();
														} 
														else if (SOUND_VOLUME_HIGH == soundVolume) 
														{
															// A soundVolume that matches none of the four levels
															// hits no branch and stays unchanged.
															ApplicationData.soundEngine.stopAllSounds();
															enableSound = false;
															soundVolume = SOUND_VOLUME_SILENCE;
														}
														break;
		}
	}

	public void pauseAllSounds()
	{
	    for (int i=0;i<MAXIMUM_NUMBER_OF_SOUNDS;i++)
	    {
  	    	pauseSound(i);
	    }
	    
	    pauseMID();
	}

	public void pauseMID()
	{
		// Music is paused only while it is actually playing, so a stopped or finished track is
		// left as is.
		if (musicPlayer != null && musicPlayer.isPlaying())
		{
			musicPlayer.pause();
		}
	}

	public void pauseSound(int nType)
	{
		// The paused flag is set only for players that were playing at the moment of the pause.
		if (players[nType] != null && players[nType].isPlaying()) 
		{
			players[nType].pause();
			pausedPlayers[nType] = true;
		}
	}

	public void resumeAllSounds()
	{
	    for (int i=0;i<MAXIMUM_NUMBER_OF_SOUNDS;i++)
	    {
  	    	resumeSound(i);
	    }

	    resumeMID();
	}

	public void resumeMID()
	{
		// Unlike resumeSound, this call does not check enableSound and restarts any music player
		// that still exists.
		if (musicPlayer != null)
		{
			musicPlayer.start();
		}
	}

	public void resumeSound(int nType)
	{
		// The flag is cleared before start, so a second resume call on the same slot does nothing.
		if (players[nType] != null && pausedPlayers[nType] && enableSound) 
		{
			pausedPlayers[nType] = false;
			players[nType].start();
		}
	}

	public void setVolume()
	{
		try
		{
			// If no music player exists, the resulting exception is caught and printed. At HIGH,
			// 80 becomes a gain of 0.8f.
			musicPlayer.setVolume(soundVolume / 100.f, soundVolume / 100.f);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void startMID(int resId, int volume)
	{
		if (enableSound)
		{
			// The previous track is stopped and released before a new one is created, so at most
			// one music player is alive at a time.
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}

			// MediaPlayer.create returns null when creation fails; the calls that follow then
			// throw, and the catch block prints the error.
			musicPlayer = MediaPlayer.create(AppActivity.context, resId);

			try
			{
				musicPlayer.setLooping(true);
				musicPlayer.start();
				
				// The gain is applied right after start, using the volume argument rather than
				// soundVolume.
				musicPlayer.setVolume(volume / 100.f, volume / 100.f);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}			
		}
	}

	public void stopAllSounds()
	{
	    for (int i=0;i<MAXIMUM_NUMBER_OF_SOUNDS;i++)
	    {
  	    	stopSound(i);
	    }
	    
	    stopMID();
	}

	public void stopMID()
	{
		if (musicPlayer != null)
		{
			// Releasing the player and then setting the field to null is what lets the null guards
			// in the other MID methods skip it.
			musicPlayer.stop();
		    musicPlayer.release();
			musicPlayer = null;
		}
	}

	public void stopSound(int nType)
	{
		if (players[nType] != null) 
		{
			// stop is called before release, the same order stopMID uses.
			players[nType].stop();
		    players[nType].release();
		    // An emptied slot is skipped by playback, pause and resume until initialize runs.
		    // Clearing the paused flag stops a later resume from targeting a new player in that
		    // slot.
		    players[nType] = null;
		    pausedPlayers[nType] = false;
		}
	}
 }
