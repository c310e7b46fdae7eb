package calsalio.quadbikespro.wrap;

import calsalio.core.ApplicationData;
import calsalio.core.LanguagePack;
import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.gui.AboutAds;
import calsalio.gui.Career;
import calsalio.gui.HintScreen;
import calsalio.gui.InGameMainMenu;
import calsalio.gui.ListFunnyAnimation;
import calsalio.gui.MainMenu;
import calsalio.gui.ResetAppDataTB;
import calsalio.gui.TutorialScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Options menu list. The OPTION_* fields hold list row indices, with -1 meaning the row is not
 * shown; row 0 is sound and row 1 is reset.
 */
public class Options extends ListFunnyAnimation
{
	public static int OPTION_MUSIC = 0;
	public static int OPTION_VIBRATION = -1;
	public static int OPTION_LANGID= -1;
	public static int OPTION_MINIMAP = -1;	
	public static int OPTION_RESETAPP= 1;
	public static int OPTIONS_DISABLE_ADS = -1;
	

	/**
	 * Default used when no stored configuration exists.
	 */
	public static boolean adsDisabled = true;				// Indicate if ads are disabled
	
	public static boolean GfxOnOff = true;			//Indicate Graphic Mode: fullGfx or simplified
	public static boolean Vibration = false;		// Indicate if vibration is on/off
	public static boolean MiniMap = true;			// Indicate if mini map is showed or not

	public static int languageID = 0;
	
	/**
	 * Written with writeUTF, so it must not be null when saving.
	 */
	public static String netResultsURL = new String();
	
	private static String[] languageNames = { "ID_LANGUAGE_ENGLISH", 
											  "ID_LANGUAGE_FRENCH", 
											  "ID_LANGUAGE_GERMAN", 
											  "ID_LANGUAGE_ITALIAN", 
											  "ID_LANGUAGE_SPANISH", 
											  "ID_LANGUAGE_PORTUGUESE", 
											  "ID_LANGUAGE_BRASIL" 
											};

	public Options()
	{
		// Set title
		setCaption(ApplicationData.lp.getTranslatedString(languageID, "ID_OPTIONS"));

		// Refresh list
		refreshList();

		// Update soft-buttons
		setSoftButtonImage(null, 
					 	   null, 
					 	   ObjectsCache.menuSbBACK, 
					 	   ObjectsCache.menuSbBACK_a);
	}

	
	// Reads settings from record store
	public static boolean readConfigurationFromStore()
	{
		boolean ret = false;
		// The stored field order must match writeConfigurationToStore exactly; adding a field
		// means changing both methods together.
		BGStore saveData = BGStore.openStoreToRead("Configuration");
		
		try
		{
			DataInputStream dataInput = saveData.getInStream();
			// An empty store leaves every field at its current value and still returns true.
			if(dataInput != null && dataInput.available() > 0 )
			{
				adsDisabled = dataInput.readBoolean();
				GfxOnOff = dataInput.readBoolean(); 
				Vibration = dataInput.readBoolean();
				SoundEngine.soundVolume = dataInput.readInt();
				MiniMap = dataInput.readBoolean();
				netResultsURL  = dataInput.readUTF();
				TutorialScreen.tutorialStatus =  dataInput.readInt();
				HintScreen.deSerialize(dataInput);
				
				ApplicationData.demoTimeLeft = dataInput.readInt();
				ApplicationData.demoLevelsLeft = dataInput.readInt();
			}
			
			// On an exception the store is not closed and false is returned.
			saveData.close();
			ret = true;
		}
		catch(Exception e)
		{
			 Log.DEBUG_LOG(4, "Reading Options settings from RS failed!");
			 readDefaults(); 
		}	
		
		if (ret)
			return true;
		else
			return false;
	}
	
	/**
	 * Sets the options to the values they have at a first start; reset and the failed-read path
	 * use it.
	 */
	public static void readDefaults()
	{
		adsDisabled = true;
		GfxOnOff = true;
		Vibration = false;
		MiniMap = true;
		languageID = 0;
		netResultsURL = new String();
		SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
	}
	
	private void refreshList()
	{
		// Clear the list
		clearList();

		// If language ID has changed 
		if (languageID != LanguagePack.currentLanguageID) 
		{
			// Create a new language pack
			ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", languageID);

			// Set new caption
			Engine m_Engine = calsalio.engine.Engine.m_Engine;
			setCaption(ApplicationData.lp.getTranslatedString(languageID, "ID_OPTIONS"));

			// Update soft-buttons
			setSoftButtonImage(ObjectsCache.menuSbOK, 
						 	   ObjectsCache.menuSbOK_a, 
						 	   ObjectsCache.menuSbBACK, 
						 	   ObjectsCache.menuSbBACK_a);
		}

		// Add items
		if(ApplicationData.soundEngine.isSoundEnabled())
		{
			if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_LOW)
				append(ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_SOUND_LOW"));
			else if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_MEDIUM)
				append(ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_SOUND_MEDIUM"));
			else if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_HIGH)
				append(ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_SOUND_HIGH"));
		}
		else
			append(ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_SOUND_OFF"));
		
		// In mode 4 the reset row is not appended and OPTION_RESETAPP is set to -1;
		// OPTIONS_DISABLE_ADS takes the index of the row that follows.
		if(ApplicationData.getGame().generalGameMode != 4)
		{
			append(ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_RESETAPP_DATA"));
			OPTION_RESETAPP = 1;
		}
		else
			OPTION_RESETAPP = -1;

		// When shown, this row's index is stored in OPTIONS_DISABLE_ADS.
		if(adsDisabled == false)
		{
			append(ApplicationData.lp.getTranslatedString(languageID, "ID_DISABLE_ADS_HEADER"));
			OPTIONS_DISABLE_ADS = (OPTION_RESETAPP == -1) ? 1 : 2;
		}
		else
			OPTIONS_DISABLE_ADS = -1;

	}

	public static void reset()
	{
		int oldLangID = languageID;

		// Read default options
		readDefaults();

		// If language changed
		if (oldLangID != languageID)
			ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", languageID);

		// Reset achievements
		if(ApplicationData.achievements != null)
			ApplicationData.achievements.reset(true);
		
		// Reset tutorial status
		TutorialScreen.tutorialStatus = 1;

		// Reset Career data
		Career.reset();
	}

	// Write settings to record store
	public static void writeConfigurationToStore()
	{
		// Field order here defines the on-disk format read by readConfigurationFromStore.
		BGStore savedOptions = BGStore.openStoreToWrite("Configuration");
		try
		{
			DataOutputStream dataOut = savedOptions.getOutStream();

			dataOut.writeBoolean(adsDisabled);
			dataOut.writeBoolean(GfxOnOff); 
			dataOut.writeBoolean(Vibration);
			dataOut.writeInt(SoundEngine.soundVolume);
			dataOut.writeBoolean(MiniMap);
			dataOut.writeUTF(netResultsURL);
			dataOut.writeInt(TutorialScreen.tutorialStatus);
			
			HintScreen.serialize(dataOut);
			
			dataOut.writeInt(ApplicationData.demoTimeLeft);
			dataOut.writeInt(ApplicationData.demoLevelsLeft);
			
			// Skipped when a write throws, so the store stays open.
			savedOptions.close();
		}
		catch(IOException exc)
		{
			// Log
			Log.DEBUG_LOG(4, "Serialization of options failed!");
			exc.printStackTrace();
		}
	}
	
	//--------------------------------------------------------------------------// 
	// ACTIONS																	//
	//--------------------------------------------------------------------------//
	public boolean actionSoftButton(int commandID, boolean processed) 
	{
		// If was processed
		if (processed)
			return super.actionSoftButton(commandID, processed);
		
		// Soft-button command IDs are offset by 1000 from the list row index: command 1001 selects
		// row 1 (reset).
		currentItemSelected(commandID - 1000);
		return true;
	}	
	
	public boolean leftSoftButton()
	{
		return true;
	}

	public boolean rightSoftButton()
	{
		// Mode 3 returns to the main menu; all other modes return to the in-game menu.
		if(ApplicationData.getGame().generalGameMode != 3)
			UIScreen.SetCurrentScreen(new InGameMainMenu());
		else
		{
			UIScreen.SetCurrentScreen(new MainMenu());
		}
			
		return true;
	}

	// Catches the item whose index is currentPage as being selected and processes it
	public void currentItemSelected(int currentPage)
	{
		// If music turned on or off		
		if(currentPage == OPTION_MUSIC)
		{
			// Event 17 goes to the sound engine, which decides how the sound setting changes.
			ApplicationData.soundEngine.onGameEvent(17, null);
		}
		else if(currentPage == OPTION_VIBRATION)
		{
			Vibration =  !Vibration;
			// If vibration was turned on
			if (Vibration) 
			{
				// Give a short vibration
				Application.vibrate(100);
			}
		}
		else if(currentPage == OPTION_MINIMAP)
		{
			MiniMap = !MiniMap;
		}
		else if(currentPage == OPTION_RESETAPP)
		{
			UIScreen.SetCurrentScreen(new ResetAppDataTB());
			// Returns early so the list is not rebuilt after the screen has changed.
			return;
		}
		else if(currentPage == OPTION_LANGID)
		{
			// Update language
			if(ApplicationData.Enable_Multilang)
				languageID++;
		}
		else if(currentPage == OPTIONS_DISABLE_ADS)
		{
			// Passes this screen so AboutAds can come back to it.
			UIScreen.SetCurrentScreen(new AboutAds( false,
													0,
													false,
													this));
		}
		
		// Wrap the language index around
		if (languageID < 0) 
		{
			// Wrapping keeps languageID in range 0..getNumLanguages()-1; for example, with 7
			// languages, 7 becomes 0.
			languageID = ApplicationData.lp.getNumLanguages() - 1;
		}	
		if (languageID >= ApplicationData.lp.getNumLanguages()) 
		{
			languageID = 0;
		}	
		
		refreshList();
	}
}
