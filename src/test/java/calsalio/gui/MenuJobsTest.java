package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import calsalio.core.ApplicationData;
import calsalio.core.MsgManager;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.OpenGLRenderer;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.PaidLaunch;
import calsalio.quadbikespro.wrap.Platform;
import calsalio.quadbikespro.wrap.Play;
import calsalio.quadbikespro.wrap.R;
import calsalio.quadbikespro.wrap.SoundEngine;
import calsalio.stubs.StandInGL;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import static org.robolectric.Shadows.shadowOf;

/** The menus, driven as the renderer drives them: queued input, then a frame. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest
{
    private static final int OK = -6, BACK = -7;
    private OpenGLRenderer renderer;
    private final StandInGL gl = new StandInGL();

    @Before
    public void boot() throws Exception
    {
        renderer = PaidLaunch.renderer(PaidLaunch.game());
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 800, 480);
        Options.languageID = 0;
        ApplicationData.lp = calsalio.core.LanguagePack.create("/gameTexts.EEE", 0);
    }

    private void key(int code)
    {
        MsgManager.onKey(code, true);
        MsgManager.onKey(code, false);
        renderer.onDrawFrame(gl);
    }

    /** The phone's BACK key, through the game's window. */
    private void backKey()
    {
        AppActivity.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppActivity.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        renderer.onDrawFrame(gl);
    }

    /** A restart: a new process (its options at their first values), launched again; it reads its stores. */
    private void restart() throws Exception
    {
        SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
        ApplicationData.m_bDestroyApp = false;
        boot();
    }

    private void open(UIScreen screen)
    {
        UIScreen.SetCurrentScreen(screen);
        renderer.onDrawFrame(gl);
    }

    private UIScreen screen()
    {
        return UIScreen.GetCurrentScreen();
    }

    /** The rows the current list shows. */
    private String rows() throws Exception
    {
        java.lang.reflect.Field items = calsalio.core_gui.UIListAnimated.class.getDeclaredField("items");
        items.setAccessible(true);
        return items.get(screen()).toString();
    }

    @Test
    public void languageChoiceLoadsTheTextsAndAsksForSound()
    {
        ApplicationData.askForDefaultLanguage();
        key(ApplicationData.DOWN);
        key(ApplicationData.FIRE);
        assertEquals(1, Options.languageID);
        assertEquals("Quitter", ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));
        assertTrue(screen() instanceof MasterSoundSwitch);
    }

    @Test
    public void soundPromptThenSplashThenLoadingThenMainMenu()
    {
        ApplicationData.askForSoundMasterSwitch();
        key(BACK);
        assertEquals(SoundEngine.SOUND_VOLUME_SILENCE, SoundEngine.soundVolume);
        toMainMenu();
    }

    private void toMainMenu()
    {
        assertTrue(screen() instanceof SplashScreens);
        MsgManager.onTouch(10, 10, true);
        renderer.onDrawFrame(gl);
        assertTrue(screen() instanceof LoadingScreen);
        renderer.onDrawFrame(gl);
        renderer.onDrawFrame(gl);
        screen().onUpdate(4.0f);
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void musicLoopsFromTheMainMenuUntilTheMusicOptionSilencesIt()
    {
        Play.registerSounds();
        List<MediaPlayer> made = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        ApplicationData.askForSoundMasterSwitch();
        key(OK);
        toMainMenu();
        MediaPlayer music = made.stream().filter(p -> shadowOf(p).getSourceResId() == R.raw.mainmenu).findFirst().get();
        assertTrue(music.isPlaying() && music.isLooping());
        // the track loops for ten seconds, and the main loop's queue stays small
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(music.isPlaying());
        assertTrue(((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize() < 10);
        open(new Options());
        while (SoundEngine.soundVolume != SoundEngine.SOUND_VOLUME_SILENCE)
            key(ApplicationData.FIRE);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void mainMenuItemsOpenTheirScreens()
    {
        Class<?>[] expected = { CarSelectionScreen.class, SelectGameMode.class, Options.class, HelpMenu.class, AboutTB.class, AbortApplicationTB.class };
        for (int item = 0; item < expected.length; item++) {
            open(new MainMenu());
            for (int i = 0; i < item; i++)
                key(ApplicationData.DOWN);
            key(ApplicationData.FIRE);
            assertEquals(expected[item], screen().getClass());
        }
        key(BACK);
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void creditsCloseBackToTheMenu()
    {
        MainMenu menu = new MainMenu();
        open(new AboutTB(false, 0, false, menu));
        key(BACK);
        assertSame(menu, screen());
    }

    @Test
    public void optionsCycleTheMusicAndResetTheData() throws Exception
    {
        SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
        open(new Options());
        key(ApplicationData.FIRE);
        assertEquals(SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.soundVolume);
        open(new AbortApplicationTB());
        key(OK); // options save on quit
        restart();
        assertEquals(SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.soundVolume);
        Career.points = 12345;
        open(new Options());
        key(ApplicationData.DOWN);
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof ResetAppDataTB);
        key(OK);
        assertEquals(Career.__START_POINTS__, Career.points);
        assertTrue(screen() instanceof Options);
        assertEquals("[Sound: low, Reset data]", rows());
        open(new AbortApplicationTB());
        key(OK);
        restart();
        assertEquals(SoundEngine.SOUND_VOLUME_LOW, SoundEngine.soundVolume);
        Options.adsDisabled = false; // as a store with ads on holds it
        open(new Options());
        assertEquals("[Sound: low, Reset data, Remove ads]", rows());
        key(ApplicationData.DOWN);
        key(ApplicationData.DOWN);
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof AboutAds);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void seasonStandingsShowTheNickOnThePlayersOwnRow() throws Exception
    {
        Career.teamID = 1;
        Career.driverID = 1; // the player is driver 3
        EditChampionshipsUserName.playerNick = "ME";
        open(new SummarySeasonTable());
        java.lang.reflect.Field rows = calsalio.core_gui.UIList.class.getDeclaredField("rows");
        rows.setAccessible(true);
        List<String[]> table = (List<String[]>) rows.get(screen());
        assertEquals("A. Berg", table.get(0)[1]);
        assertEquals("ME", table.get(3)[1]);
    }

    @Test
    public void rankingBeforeTheLastRaceCountsNoSeasonWin() throws Exception
    {
        Career.teamID = 0;
        Career.driverID = 0;
        Career.raceID = 10;
        Career.racesScore[0][0] += 1000; // the player leads
        int wins = Career.seasonWins;
        try
        {
            open(new SelectTrack_Season());
            calsalio.core_gui.UIButton ranking = screen().findByID(102);
            java.lang.reflect.Field x = calsalio.core_gui.UIButton.class.getDeclaredField("x");
            java.lang.reflect.Field y = calsalio.core_gui.UIButton.class.getDeclaredField("y");
            x.setAccessible(true);
            y.setAccessible(true);
            MsgManager.onTouch(x.getInt(ranking) + 2, y.getInt(ranking) + 2, true);
            MsgManager.onTouch(x.getInt(ranking) + 2, y.getInt(ranking) + 2, false);
            renderer.onDrawFrame(gl);
            assertTrue(screen() instanceof SummarySeasonTablePreview);
            assertEquals(wins, Career.seasonWins);
        }
        finally
        {
            Career.racesScore[0][0] -= 1000;
        }
    }

    @Test
    public void helpShowsTheControlsPageAndTheGameModes()
    {
        HelpMenu help = new HelpMenu();
        open(help);
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof MainTextBox);
        key(BACK);
        assertSame(help, screen());
        key(ApplicationData.FIRE);
        backKey();
        assertSame(help, screen());
        open(new HelpMenu());
        key(ApplicationData.DOWN);
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof HelpMenuGameModes);
    }

    @Test
    public void quitDialogCancelsOrQuits()
    {
        open(new AbortApplicationTB());
        key(BACK);
        assertTrue(screen() instanceof MainMenu);
        open(new AbortApplicationTB());
        key(OK);
        assertTrue(AppActivity.instance.isFinishing());
    }

    @Test
    public void nickEditorTypesDeletesAndRefusesAnEmptyName()
    {
        EditChampionshipsUserName.playerNick = "AB";
        open(new EditChampionshipsUserName());
        key(ApplicationData.LEFT);
        key(ApplicationData.UP);
        key(ApplicationData.FIRE);
        assertFalse(screen() instanceof CarSelectionScreen);
        key(OK);
        assertTrue(screen() instanceof NoEmptyStringAllowed);
        key(OK);
        assertTrue(screen() instanceof EditChampionshipsUserName);
        key(ApplicationData.RIGHT);
        key(ApplicationData.DOWN);
        key(ApplicationData.FIRE);
        key(OK);
        assertEquals("A", EditChampionshipsUserName.playerNick);
        assertTrue(screen() instanceof CarSelectionScreen);
    }

    @Test
    public void championshipHubStartsContinuesAndShowsAchievements()
    {
        Career.raceID = -1;
        open(new SelectGameMode());
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof EditChampionshipsUserName);
        Career.raceID = 2;
        open(new SelectGameMode());
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof SelectTrack_Season);
        open(new SelectGameMode());
        key(ApplicationData.DOWN);
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof ResetAplicationDataTB);
        open(new SelectGameMode());
        key(ApplicationData.UP);
        key(ApplicationData.FIRE);
        assertTrue(screen() instanceof GatheredAchievements);
        open(new SelectGameMode());
        key(BACK);
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void touchesPickMenuRowsAndSoftButtons()
    {
        open(new MainMenu());
        int spacing = Platform.UI_LIST_ITEMS_SPACING;
        int area = Platform.MENU_WINDOW_AREA_HEIGHT;
        int row2 = 480 - Platform.MENU_FOOTER_HEIGHT - area + (area - 6 * spacing) / 2 + spacing / 2 + 2 * spacing;
        MsgManager.onTouch(400, row2, true);
        renderer.onDrawFrame(gl);
        assertEquals(2, ((MainMenu) screen()).currentItem);
        MsgManager.onTouch(400, row2, false);
        renderer.onDrawFrame(gl);
        assertTrue(screen() instanceof Options);
        MsgManager.onTouch(799, 479, true);
        MsgManager.onTouch(799, 479, false);
        renderer.onDrawFrame(gl);
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void teamThenDriverChoiceLeadsToTheKartChoice()
    {
        SelectGameMode.selectedGameMode = 2;
        open(new SelectTeam(0));
        key(ApplicationData.RIGHT);
        key(OK);
        assertTrue(screen() instanceof SelectDriver);
        key(ApplicationData.RIGHT);
        key(OK);
        assertEquals(1, SelectTeam.selectedTeam);
        assertEquals(1, SelectDriver.driverID);
        assertTrue(screen() instanceof CarSelectionScreen);
    }

    @Test
    public void portraitDropsTheInput()
    {
        open(new MainMenu());
        renderer.onSurfaceChanged(gl, 480, 800);
        key(ApplicationData.DOWN);
        assertEquals(0, ((MainMenu) screen()).currentItem);
    }
}
