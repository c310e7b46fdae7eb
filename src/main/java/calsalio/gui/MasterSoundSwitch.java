/*
 * Asks the player whether to turn sound on; either answer then moves on to the splash screens. The
 * left button enables sound and raises a silent volume to low, so the enabled sound can be heard.
 * The right button disables sound and sets the volume to silence. Fire acts like the right button,
 * so confirming without choosing leaves sound off.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.SoundEngine;

public class MasterSoundSwitch extends YesNoDialogBox
{
	/*Constructors*/
	public MasterSoundSwitch(String title, String txt, int height)
	{
		super(title,txt,height);
	}

	public MasterSoundSwitch(String title, String txt, int height, String FAVORITZE_ID)
	{
		super(title,txt,height,FAVORITZE_ID);
	}

	public MasterSoundSwitch(String title, String txt, int height, String FAVORITZE_ID, int type, long timeout)
	{
		super(title,txt,height,FAVORITZE_ID,type,timeout);
	}

	private void	continueGameStart()
	{
		// Both answers end here, so the dialog never returns to an earlier screen.
		UIScreen.SetCurrentScreen(new SplashScreens());
	}
	
	/*UIComponent overridden*/
	
	public boolean onFireAction()
	{
		return rightSoftButton();
	}

	public boolean leftSoftButton()
	{
		ApplicationData.soundEngine.enableSound();
		
		// Only a silent volume is raised; a volume already above silence is kept as it is.
		if (SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_SILENCE)
		{
			SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
		}
		
		continueGameStart();
		
		return true;
	}

	public boolean rightSoftButton()
	{
		ApplicationData.soundEngine.disableSound();

		if (SoundEngine.soundVolume != SoundEngine.SOUND_VOLUME_SILENCE)
		{
			SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_SILENCE;
		}
		continueGameStart();
		return true;
	}
	public boolean selectFireAction()
	{
		return rightSelectSoftButton();
	}
}
