/*
 * Builds the main menu items from translated strings according to the demo and upsell flags, then
 * maps the chosen row to a screen change, an external page, or quitting. Each action's row index
 * is held in a per-instance ID field that starts at the full-version layout. The constructor calls
 * updateIDsForDemo and updateIDsForUpSell at the same points where it appends their extra rows, so
 * each ID lines up with its label's row. currentItemSelected tests every ID with separate ifs, so
 * a row runs every action whose ID equals it. Negative IDs mark actions that have no row in the
 * current layout.
 */
package calsalio.gui;

import android.content.Intent;
import android.net.Uri;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

public class MainMenu extends ListFunnyAnimation
{
	boolean					isBTAvailable	= false;

	/**
	 * -1 keeps these two actions off every row until the demo or upsell layout assigns them a row.
	 */
	private int				FREE_TRIAL_ID				= -1;
	private int				UPSELL_ID			= -1;

	private int				QUICK_START_ID				= 0;
	private int				WORLD_CUP_ID				= 1;
	private int				OPTIONS_ID					= 2;
	private int				HELP_ID						= 3;
	private int				CREDITS_ID					= 4;

	/**
	 * This ID starts negative and stays negative after both shifts, so no row index selects it.
	 */
	private	int				OPENFEINT_ID				= -5;
	private int				QUIT_ID				= 5;

	public static int		selectedGameMode	= 0;

	public MainMenu()
	{
		// Resetting this means the start entries go to car or mode selection unless the status is
		// raised before an item is chosen.
		TutorialScreen.tutorialStatus = 0;

		if (ApplicationData.demoEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_VERSION"));
			updateIDsForDemo();
		}

		// In demo mode row 0 is the demo label, so this entry lands on row 1, matching
		// QUICK_START_ID after updateIDsForDemo.
		append(ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.demoEnabled ? "ID_TRIAL_INFO_HEADER" : "HELP_MENU_SINGLE_RACE"));

		if(ApplicationData.upSellEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UPSELL_GAME"), true);
			updateIDsForUpSell();
		}

		if (!ApplicationData.demoEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		}

		// The demo build reuses this row for an upsell label, and OPTIONS_ID's branch opens an
		// external page instead of Options.
		append(ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.demoEnabled ? "ID_UPSELL_GAME" : "ID_OPTIONS"));

		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_AUTHORS"));

		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		ApplicationData.getGame().resumeGame();

		TextureManager.ClearAndroidTextures();
	}

	private void updateIDsForDemo()
	{
		// Demo layout: row 0 becomes the trial link and the start entry moves to row 1.
		// Championships gets no row, so WORLD_CUP_ID is parked at a negative value. The options,
		// help, authors and quit rows keep indexes 2 to 5, because the missing championships row
		// offsets the added demo row.
		FREE_TRIAL_ID = 0;
		++QUICK_START_ID;
		WORLD_CUP_ID = -4;
		++OPENFEINT_ID;
	}

	private void updateIDsForUpSell()
	{
		// The upsell row follows the start entry, so every later ID moves down one. For example,
		// with demo on, QUICK_START_ID is 1, UPSELL_ID becomes 2, OPTIONS_ID goes from 2 to 3 and
		// QUIT_ID from 5 to 6.
		UPSELL_ID = QUICK_START_ID + 1;
		++WORLD_CUP_ID;
		++OPTIONS_ID;
		++HELP_ID;
		++CREDITS_ID;
		++OPENFEINT_ID;
		++QUIT_ID;
	}

	public boolean actionSoftButton(int index, boolean press)
	{
		if (press)
		{
			return super.actionSoftButton(index, press);
		}

		// On release, indexes of 1000 or more are treated as item taps: 1000 is subtracted, so
		// 1003 selects row 3. Presses and smaller indexes go to the parent.
		if (index >= 1000)
		{
			currentItemSelected(index - 1000);
		}
		else
		{
			return super.actionSoftButton(index, press);
		}
		return true;
	}

	public void currentItemChanged(int nNewID, int nOldID)
	{
	}

	public void currentItemSelected(int nID)
	{

		if (nID == QUICK_START_ID)
		{

			// Sets the shared mode value to 2 before the switch; the championships branch below
			// uses 1.
			SelectGameMode.selectedGameMode = 2;
			if (TutorialScreen.tutorialStatus > 0)
			{
				UIScreen.SetCurrentScreen(new LoadingLevelScreen());
			}
			else
			{
				UIScreen.SetCurrentScreen(new CarSelectionScreen());
			}

		}

		if (nID == WORLD_CUP_ID)
		{
			if (ApplicationData.demoEnabled)
			{
				UIScreen.SetCurrentScreen(new NotInDemoVersion(false, 2, false, this));
			}
			else
			{
				SelectGameMode.selectedGameMode = 1;
				if (TutorialScreen.tutorialStatus > 0)
				{
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				}
				else
				{
					UIScreen.SetCurrentScreen(new SelectGameMode());
				}
			}
		}

		if (nID == OPTIONS_ID)
		{
			// In demo mode this row carries the upsell label, so it opens a web page through an
			// Android ACTION_VIEW intent and then quits the app.
			if (ApplicationData.demoEnabled)
			{
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.store.example/descargas/?ID=11"));
				AppActivity.instance.startActivity(myIntent);
				ApplicationData.quitApp();
			}
			else
			{
				UIScreen.SetCurrentScreen(new Options());
			}
		}

		if (nID == HELP_ID)
		{
			UIScreen.SetCurrentScreen(new HelpMenu());
		}

		if (nID == CREDITS_ID)
		{
			UIScreen.SetCurrentScreen(new AboutTB(false, 0, false, this));

		}

		if (nID == QUIT_ID)
		{
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		}

		// Outside demo mode this ID stays -1, so it matches no row index there.
		if(nID == FREE_TRIAL_ID)
		{
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://trial.example/acc/?id=YOUR_APP_ID"));
			AppActivity.instance.startActivity(myIntent);
			ApplicationData.quitApp();
		}

		if(nID == UPSELL_ID)
		{
			UIScreen.SetCurrentScreen(new AskForGetMoreGames());
		}

	}

	public boolean leftSoftButton()
	{
		// The left soft button acts on the highlighted row, exactly as if that row were tapped.
		currentItemSelected(currentItem);
		return true;
	}

	public void onFocusBack()
	{
		super.onFocusBack();
		// Coming back to this menu moves the highlight to the first row.
		currentItem = 0;
	}
}
