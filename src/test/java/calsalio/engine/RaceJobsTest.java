package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import calsalio.core.ApplicationData;
import calsalio.core.MsgManager;
import calsalio.core_gui.UIScreen;
import calsalio.gui.AbortApplicationTB;
import calsalio.gui.AbortGameTB;
import calsalio.gui.Achievements;
import calsalio.gui.AfterRaceScreen;
import calsalio.gui.AskForRestart;
import calsalio.gui.Career;
import calsalio.gui.CarDestroyedScreen;
import calsalio.gui.Game;
import calsalio.gui.GatheredAchievements;
import calsalio.gui.InGameMainMenu;
import calsalio.gui.LoadingLevelScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.QualificationRaceResultScreen;
import calsalio.gui.RepeatRaceScreen;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectLapNo;
import calsalio.gui.SelectTrack;
import calsalio.gui.SummaryRaceTable;
import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.OpenGLRenderer;
import calsalio.quadbikespro.wrap.PaidLaunch;
import calsalio.quadbikespro.wrap.Play;
import calsalio.quadbikespro.wrap.R;
import calsalio.stubs.StandInGL;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The race jobs, played from the game's start through its own screens: a one-lap quick race on the
 * first track, with the test steering the player's kart along the road.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceJobsTest
{
	private OpenGLRenderer renderer;
	private StandInGL gl;
	private final List<MediaPlayer> made = new ArrayList<MediaPlayer>();

	@Before
	public void startTheGame() throws Exception
	{
		Play.registerSounds();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
		renderer = PaidLaunch.renderer(PaidLaunch.game());
		gl = new StandInGL();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		frame();
		// through language, sound (on) and splash to the main menu (a race left by an earlier test is quit)
		long end = System.currentTimeMillis() + 20000;
		while (!(UIScreen.GetCurrentScreen() instanceof MainMenu))
		{
			assertTrue("no main menu", System.currentTimeMillis() < end);
			String screen = UIScreen.GetCurrentScreen() == null ? "" : UIScreen.GetCurrentScreen().getClass().getSimpleName();
			if (screen.equals("SelectDefaultLanguage") || screen.equals("SplashScreens"))
				key(ApplicationData.FIRE);
			else if (screen.equals("MasterSoundSwitch"))
				key(ApplicationData.SoftButton1_Code);
			else if (!screen.equals("LoadingScreen"))
			{
				UIScreen.SetCurrentScreen(null);
				ApplicationData.getGame().generalGameMode = 3;
				ApplicationData.getGame().resumeGame();
				ApplicationData.goToMainMenu();
			}
			frame();
		}
		Engine.timeMultiplayer = 4;
	}

	/** A restart: a new process (its first start, no achievements in memory), from the launcher to the main menu. */
	private void restart() throws Exception
	{
		Field first = ApplicationData.class.getDeclaredField("firstTimeInit");
		first.setAccessible(true);
		first.set(null, true);
		ApplicationData.achievements = new Achievements();
		ApplicationData.m_bDestroyApp = false;
		startTheGame();
	}

	/** The music playing: the looping player that has started. */
	private MediaPlayer music()
	{
		for (MediaPlayer player : made)
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED && player.isLooping())
				return player;
		return null;
	}

	/** A one-lap quick race on the first track, chosen from the main menu. */
	private void startQuickRace()
	{
		SelectLapNo.selectedLapNo = 1;
		key(ApplicationData.FIRE); // quick race
		key(ApplicationData.FIRE); // the kart
		assertTrue(UIScreen.GetCurrentScreen() instanceof SelectTrack);
		key(ApplicationData.FIRE); // the first track
		assertTrue(UIScreen.GetCurrentScreen() instanceof LoadingLevelScreen);
		run(() -> UIScreen.GetCurrentScreen() == null, 10);
	}

	@After
	public void restoreTheRaceSettings()
	{
		SelectLapNo.selectedLapNo = 3;
		Engine.timeMultiplayer = 1;
		Game.leftTouchKeyPressed = Game.rightTouchKeyPressed = false;
	}

	private void frame()
	{
		try
		{
			Thread.sleep(5);
		}
		catch (InterruptedException e)
		{
		}
		renderer.onDrawFrame(gl);
	}

	/** The phone's BACK key, through the game's window. */
	private void backKey()
	{
		AppActivity.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppActivity.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	private void key(int code)
	{
		MsgManager.onKey(code, true);
		frame();
		MsgManager.onKey(code, false);
		frame();
	}

	/** Plays frames, steering the player's kart along the road, until done or the time is up. */
	private void run(BooleanSupplier done, int seconds)
	{
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Kart kart = Engine.getLocalPlayer();
			if (kart != null && Road.naviPoints.size() > 0)
			{
				float turn = Road.getCarToRoadOrientation2(kart.getRotation(), (kart.currentNaviPoint + 1) % Road.naviPoints.size());
				Game.rightTouchKeyPressed = turn > 0.05f;
				Game.leftTouchKeyPressed = turn < -0.05f;
			}
			frame();
		}
	}

	/** Waits out the start lights. */
	private void racing()
	{
		run(() -> Engine.m_Engine.currentGameState instanceof RaceGameState, 10);
	}

	private void race()
	{
		startQuickRace();
		racing();
	}

	@Test
	public void singleRaceRunsFromTheStartLightsToTheResultsAndPlaysAgain() throws Exception
	{
		startQuickRace();
		assertEquals(R.raw.antigravity, shadowOf(music()).getSourceResId());
		assertTrue(Engine.m_Engine.currentGameState instanceof StartCompetitionGameState);
		assertEquals(CameraManager.CAMERA_ID_ROT, CameraManager.getActiveCamera());
		assertFalse(Engine.stopAndGo);
		assertEquals(12, Engine.players.size());
		assertEquals(1, Engine.maxNumLaps);

		racing();
		assertTrue(Engine.stopAndGo);
		assertEquals(CameraManager.CAMERA_ID_TPP, CameraManager.getActiveCamera());
		// a damaged kart stops in the pit lane: once it is repaired the soft key times the marker
		run(() -> {
			if (Engine.pitStopGame.pitStopState == 1 && ((HumanKart) Engine.getLocalPlayer()).isMaxDamage())
				key(ApplicationData.SoftButton1_Code);
			return UIScreen.GetCurrentScreen() instanceof AfterRaceScreen;
		}, 60);

		assertTrue(ApplicationData.achievements.isAchievementCompleted(Achievements.ACHIEVEMENTS_RACE_NEWBY));
		Kart player = Engine.getLocalPlayer();
		assertEquals(1, player.numFinishedLaps);
		assertTrue(player.totalTime > 0);
		for (int i = 1; i < Engine.players.size(); i++)
		{
			Kart ahead = (Kart) Engine.players.elementAt(i - 1);
			Kart behind = (Kart) Engine.players.elementAt(i);
			assertEquals(1, behind.numFinishedLaps);
			assertTrue(ahead.totalTime <= behind.totalTime);
		}

		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof SummaryRaceTable);
		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof RepeatRaceScreen);
		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof SelectTrack);

		// earned, kept on quit and read back after a restart: the achievements screen shows it
		UIScreen.SetCurrentScreen(new AbortApplicationTB());
		key(ApplicationData.SoftButton1_Code);
		restart();
		key(ApplicationData.DOWN); // championship
		key(ApplicationData.FIRE);
		key(ApplicationData.UP); // achievements
		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof GatheredAchievements);
		while (GatheredAchievements.selectedAchiev != Achievements.ACHIEVEMENTS_RACE_NEWBY)
			key(ApplicationData.RIGHT);
		assertTrue(ApplicationData.achievements.isAchievementCompleted(GatheredAchievements.selectedAchiev));
	}

	@Test
	public void pitStopRepairsTheKartWhileTheMarkerIsTimed()
	{
		race();
		Road road = Engine.gl.road;
		HumanKart player = (HumanKart) Engine.getLocalPlayer();
		run(() -> road.getCurrentTrackID() == road.getNumTracks() - 2, 30);
		player.ForceDamage(50);
		run(() -> Engine.pitStopGame.pitStopState == PitStopGame.PITSTOP_STATE_PLAY_THE_MINIGAME, 20);
		assertEquals(road.getNumTracks() - 1, road.getCurrentTrackID());
		assertEquals(0.0f, player.speed, 0.0f);
		assertEquals(CameraManager.CAMERA_ID_PITSTOP, CameraManager.getActiveCamera());

		run(() -> player.isMaxDamage(), 10);
		for (int i = 0; i < 30; i++)
			frame();
		key(ApplicationData.SoftButton1_Code);
		assertEquals(PitStopGame.PITSTOP_STATE_COUNT_DOWN, Engine.pitStopGame.pitStopState);
		assertTrue(Engine.pitStopGame.pitStopTimeResult % 1000 == 0 && Engine.pitStopGame.pitStopTimeResult <= 3000);
		run(() -> Engine.pitStopGame.pitStopState == PitStopGame.PITSTOP_STATE_NONE, 10);
		assertEquals(0, Engine.lastPitStopLap);
		assertEquals(1, Engine.pitStopCounter);
		assertTrue(ApplicationData.achievements.isAchievementCompleted(Achievements.ACHIEVEMENTS_TIERS_UP));
		run(() -> player.numFinishedLaps == 1, 10);
	}

	@Test
	public void eachNitroTankFillsAtTheRateOfItsOwnUpgrade()
	{
		race();
		// the first nitro bought to its top level, the second left as it came
		Career.points = 10000;
		try
		{
			while (Career.upgradeKart(Career.currentKart, 2, false) >= 0)
				;
			HumanKart player = (HumanKart) Engine.getLocalPlayer();
			run(() -> player.getNitroLevel() > 0.3f, 20);
			assertTrue(player.getNitro2Level() > 0 && player.getNitro2Level() < player.getNitroLevel());
		}
		finally
		{
			Career.initializePlayerKarts();
		}
	}

	@Test
	public void destroyedKartEndsTheRaceInLastPlaceAndNoRaceAgainPlaysTheMenuMusic()
	{
		race();
		run(() -> Engine.getLocalPlayer().speed < -0.5f, 10);
		((HumanKart) Engine.getLocalPlayer()).ForceDamage(0);
		run(() -> UIScreen.GetCurrentScreen() instanceof CarDestroyedScreen, 10);
		assertTrue(ApplicationData.getGame().isGamePaused());

		key(ApplicationData.DOWN); // end the race
		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof AfterRaceScreen);
		assertSame(Engine.getLocalPlayer(), Engine.players.elementAt(Engine.players.size() - 1));
		assertEquals(1, ((Kart) Engine.players.elementAt(0)).numFinishedLaps);

		key(ApplicationData.FIRE);
		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof RepeatRaceScreen);
		key(ApplicationData.SoftButton2_Code); // no
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenu);
		assertEquals(R.raw.mainmenu, shadowOf(music()).getSourceResId());
	}

	@Test
	public void pauseMenuRestartsResumesAndQuitsTheRace()
	{
		race();
		run(() -> Engine.getLocalPlayer().getPos()[0] < -10, 10);
		key(ApplicationData.SoftButton2_Code);
		assertTrue(UIScreen.GetCurrentScreen() instanceof InGameMainMenu);
		assertTrue(ApplicationData.getGame().isGamePaused());

		for (int i = 0; i < 3; i++)
			key(ApplicationData.DOWN);
		key(ApplicationData.FIRE); // options
		key(ApplicationData.FIRE); // the sound, low to medium: the race track's volume
		assertEquals(0.5f, shadowOf(music()).getLeftVolume(), 0.0f);
		key(ApplicationData.SoftButton2_Code);
		assertTrue(UIScreen.GetCurrentScreen() instanceof InGameMainMenu);

		key(ApplicationData.DOWN); // restart
		key(ApplicationData.FIRE);
		assertTrue(UIScreen.GetCurrentScreen() instanceof AskForRestart);
		key(ApplicationData.SoftButton1_Code);
		assertFalse(ApplicationData.getGame().isGamePaused());
		assertTrue(Engine.m_Engine.currentGameState instanceof StartCompetitionGameState);
		assertEquals(-1.125f, Engine.getLocalPlayer().getPos()[0], 0.0f);

		racing();
		key(ApplicationData.SoftButton2_Code);
		key(ApplicationData.FIRE); // resume
		assertTrue(UIScreen.GetCurrentScreen() == null);
		assertFalse(ApplicationData.getGame().isGamePaused());
		run(() -> Engine.getLocalPlayer().getPos()[0] < -10, 10);

		key(ApplicationData.SoftButton2_Code);
		for (int i = 0; i < 4; i++)
			key(ApplicationData.DOWN);
		key(ApplicationData.FIRE); // quit the race?
		assertTrue(UIScreen.GetCurrentScreen() instanceof AbortGameTB);
		key(ApplicationData.SoftButton2_Code); // no
		assertTrue(UIScreen.GetCurrentScreen() instanceof InGameMainMenu);
		key(ApplicationData.FIRE);
		backKey(); // no
		assertTrue(UIScreen.GetCurrentScreen() instanceof InGameMainMenu);
		key(ApplicationData.FIRE);
		key(ApplicationData.SoftButton1_Code); // yes
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenu);
		assertTrue(Engine.gl == null && Engine.players == null);
	}

	@Test
	public void championshipQualifyingLapSetsTheGridOfTheRace()
	{
		// as the season screen's play button does, for the first race of a season
		SelectGameMode.selectedGameMode = 1;
		Career.isQualificationRound = true;
		Career.raceID = 0;
		SelectTrack.selectedTrack = Career.raceID;
		Career.lapNo = 3;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		run(() -> UIScreen.GetCurrentScreen() == null, 10);
		assertEquals(1, Engine.players.size());
		assertEquals(1, Engine.maxNumLaps);

		run(() -> {
			if (Engine.pitStopGame.pitStopState == 1 && ((HumanKart) Engine.getLocalPlayer()).isMaxDamage())
				key(ApplicationData.SoftButton1_Code);
			return UIScreen.GetCurrentScreen() instanceof QualificationRaceResultScreen;
		}, 60);
		// the others get times around the track's pole time; all are ranked by time
		assertEquals(12, Engine.players.size());
		for (int i = 1; i < Engine.players.size(); i++)
			assertTrue(((Kart) Engine.players.elementAt(i - 1)).totalTime <= ((Kart) Engine.players.elementAt(i)).totalTime);
		int driver = Engine.getLocalPlayer().getDriverID();
		int qualified = Engine.players.indexOf(Engine.getLocalPlayer());

		key(ApplicationData.SoftButton1_Code);
		key(ApplicationData.SoftButton1_Code);
		assertTrue(UIScreen.GetCurrentScreen() instanceof LoadingLevelScreen);
		run(() -> UIScreen.GetCurrentScreen() == null, 10);
		assertEquals(12, Engine.players.size());
		assertEquals(3, Engine.maxNumLaps);
		assertEquals(qualified, Career.findQualificationPosForDriver(driver));
		float[] grid = new float[3];
		Engine.gl.getStartingPosition(grid, qualified);
		assertEquals(grid[0], Engine.getLocalPlayer().getPos()[0], 0.0f);
		assertEquals(grid[1], Engine.getLocalPlayer().getPos()[2], 0.0f);
		racing();
	}
}
