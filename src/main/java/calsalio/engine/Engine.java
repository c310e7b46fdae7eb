/*
 * Runs one racing session: it loads a track level from a stream, builds the field of karts for the
 * selected mode, then advances the logic and draws each frame. The field is one human kart plus
 * bots for a championship race, a single competition or a tutorial; a championship qualification
 * has only the human kart. The session state lives in static fields: the sorted players list, the
 * local kart, the level gl, maxNumLaps and the pit stop game. The constructor publishes m_Engine,
 * and Init must run before Step does anything. Load or LoadTutorial then read the level and build
 * the field, and StartGame enters the starting state.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic3d.Graphics3D;
import calsalio.gui.CarDestroyedScreen;
import calsalio.gui.Career;
import calsalio.gui.DebugConsole;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.SelectDriver;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTeam;
import calsalio.gui.SelectTrack;
import calsalio.gui.TutorialScreen;
import calsalio.quadbikespro.wrap.FileManager;
import calsalio.quadbikespro.wrap.Options;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

public class Engine {

	/**
	 * Step adds m_nDeltaTime to this each frame. Init, Load and StartGame reset both fields to
	 * zero.
	 */
	public int m_nCurrentTime;
	/**
	 * Treated as milliseconds: the update paths divide it by 1000 to get the seconds they pass on.
	 */
	public int m_nDeltaTime;
	/**
	 * Set by Init and cleared by Destroy. Step does nothing while it is false.
	 */
	private boolean m_bInit = false;
	/**
	 * Replaced only through EnterState, which calls OnLeave on the old state first.
	 */
	public IGameState currentGameState = null;

	/**
	 * Picks qualification or race from the Career flag. Both paths also set the local player's
	 * track to the last track index.
	 */
	private void createChampionships() {

		pitStopGame.pitStopState = 0;

		if (Career.isQualificationRound == true) {
			createChampionshipsQualifications();
		} else {
			createChampionshipsRound();
		}

		getLocalPlayer().setCurrentTrack(gl.road.getNumTracks() - 1);
	}

	private void createChampionshipsQualifications() {
		// The comparator gets 1 lap, matching the maxNumLaps = 1 set below.
		players = new SortVector(new CompareKarts(1, gl.road.tracks.size()));

		kart = new HumanMotor();
		float startPos[] = new float[3];
		kart.startID = 0;
		// Grid slot 12 is outside slots 0–11, which bots use in createSingleCompetition.
		gl.getStartingPosition(startPos, 12);

		kart.setPosition(startPos[0], 0.0f, startPos[1]);

		// The driver index is teamID*2+driverID, so team 3, driver 1 gives 7.
		kart.setDriverID(Career.teamID * 2 + Career.driverID);
		kart.setNick(EditChampionshipsUserName.playerNick);

		players.addElement(kart);

		kart.setSkin(getSkinFromTeamID(Career.teamID));

		maxNumLaps = 1;
		levelMap = new LevelMap2D(1, Road.naviPoints);

		getLocalPlayer().setCurrentTrack(gl.road.getNumTracks() - 1);
	}

	/**
	 * The comparator takes the current maxNumLaps. It is set to 3 before the comparator is built,
	 * so the comparator and maxNumLaps match.
	 */
	private void createChampionshipsRound() {
		pitStopGame.pitStopState = 0;
		maxNumLaps = 3;
		// Bots are numbered from 1 because the human kart takes startID 0.
		int startId = 1;
		float startPos[] = new float[3];
		players = new SortVector(new CompareKarts(maxNumLaps,
				gl.road.tracks.size()));

		// Twelve drivers, six teams of two. The index that matches the player's teamID*2+driverID
		// becomes the human kart.
		for (int i = 0; i < 12; i++) {
			if (Career.teamID * 2 + Career.driverID == i) {
				kart = new HumanMotor();

				kart.startID = 0;

				kart.setDriverID(Career.teamID * 2 + Career.driverID);

				kart.setNick(EditChampionshipsUserName.playerNick);

				players.addElement(kart);

				kart.setSkin(getSkinFromTeamID(Career.teamID));

				// The player's grid slot comes from their qualification result.
				gl.getStartingPosition(startPos, Career
						.findQualificationPosForDriver(i));
				kart.setPosition(startPos[0], 0.0f, startPos[1]);
				Log.DEBUG_LOG(32, "Kart placement:" + startPos[0] + ","
						+ startPos[2]);

			} else {
				Bot bot = new Bot();
				int teamID = i / 2;
				// For example, i = 7 gives team 3, driver 1, and the key "ID_SHORT_NAME_4_2".
				int driverID = i % 2;
				bot.setDriverID(i);
				bot.setNick(ApplicationData.lp.getTranslatedString(
						Options.languageID, "ID_SHORT_NAME_" + (teamID + 1)
								+ "_" + (driverID + 1)));

				bot.startID = startId++;
				// Bots use their driver index as the skin, while the human kart goes through
				// teamToSkinID.
				bot.setSkin(i);
				// Bot strength is derived from the player's current kart, so bots scale with the
				// player's upgrades.
				CareerKart playerKart = Career.getKart(Career.currentKart);
				float powerFactor = playerKart.power;
				float momentum = playerKart.momentum;
				bot.setSpeed(0.0f);

				int qualiPos = Career.findQualificationPosForDriver(i);
				gl.getStartingPosition(startPos, qualiPos);

				// The third value from getStartingPosition becomes the bot's lateral path factor.
				bot.setPathLRFactor(startPos[2]);

				bot.setPosition(startPos[0], 0.0f, startPos[1]);

				// bot strength depends on the qualification position
				bot.setMaxSpeed(-Career.getTopSpeed((powerFactor - botQRVelocity[qualiPos])));
				// qualiPos 0 takes 0.22 off power and adds 0.80 to momentum. qualiPos 11 takes 0.9
				// off power and adds 0.34.
				bot.setAcceleration(Career.getTopAccel((momentum - botQRAcceleration[qualiPos])));

				players.addElement(bot);

				Log.DEBUG_LOG(32, "Bot:" + i + " MaxSpeed:"
						+ Career.getBotMaxSpeed(i, Career.raceID)
						+ " MaxAcc:"
						+ Career.getBotAcceleration(i, Career.raceID));
			}
		}

		// The map is sized for all 12 karts, unlike the single-kart qualification.
		levelMap = new LevelMap2D(12, Road.naviPoints);

		getLocalPlayer().setCurrentTrack(gl.road.getNumTracks() - 1);

	}

	private void createSingleCompetition() {
		int botIdx = 0;
		int startId = 1;
		float startPos[] = new float[3];
		// The comparator reads maxNumLaps as it stands on entry. InitTrack and RestartLevel set it
		// from UserData.numLaps first.
		players = new SortVector(new CompareKarts(maxNumLaps,
				gl.road.tracks.size()));

		kart = new HumanMotor();
		gl.getStartingPosition(startPos, 12);
		kart.setPosition(startPos[0], 0.0f, startPos[1]);

		kart.startID = 0;

		// The driver index comes from the selection screens, not from Career.
		kart.setDriverID(SelectTeam.selectedTeam * 2 + SelectDriver.driverID);

		kart.setNick(EditChampionshipsUserName.playerNick);

		players.addElement(kart);

		// Team skins come from the table, so team 2 gets skin 11.
		kart.setSkin(getSkinFromTeamID(SelectTeam.selectedTeam));
		CareerKart playerKart = Career.getKart(Career.currentKart);
		float powerFactor = playerKart.power;
		float momentum = playerKart.momentum;

		// bots
		int skinIdx = 0;

		// The player's own index is skipped, leaving eleven bots.
		for (int i = 0; i < 12; i++) {
			if (i == SelectTeam.selectedTeam * 2 + SelectDriver.driverID) {
				continue;
			}

			// the player's skin is not given to bots
			if (skinIdx == Career.currentKart) {
				// skinIdx climbs by one per bot, so it meets currentKart at most once. With
				// currentKart 3, the bots get skins 0,1,2,4,…,11.
				skinIdx++;
			}

			Bot bot = new Bot();
			// IDs follow the driver index. If the player is 5, the bot IDs are 1–5 and 7–12.
			bot.startID = i + startId;
			int teamID = i / 2;
			int driverID = i % 2;
			bot.setNick(ApplicationData.lp.getTranslatedString(
					Options.languageID, "ID_SHORT_NAME_" + (teamID + 1) + "_"
							+ (driverID + 1)));

			bot.setSkin(skinIdx++);
			bot.setDriverID(i);
			bot.setSpeed(0.0f);

			// Strength is indexed by driver index, not grid slot. i = 0 takes 0.22 off power,
			// while i = 11 takes 0.9 off.
			bot.setMaxSpeed(-Career.getTopSpeed((powerFactor - botQRVelocity[i])));
			bot.setAcceleration(Career.getTopAccel((momentum - botQRAcceleration[i])));

			// Bots fill grid slots 0–10 in loop order, and the player stays on slot 12.
			gl.getStartingPosition(startPos, botIdx++);
			bot.setPathLRFactor(startPos[2]);
			bot.setPosition(startPos[0], 0.0f, startPos[1]);
			// Bots start on track 0, while the local player is set to the last track index below.
			bot.setCurrentTrack(0);

			players.addElement(bot);
		}

		levelMap = new LevelMap2D(12, Road.naviPoints);
		maxNumLaps = UserData.numLaps;

		getLocalPlayer().setCurrentTrack(gl.road.getNumTracks() - 1);

	}

	private void createTutorial() {
		float startPos[] = new float[3];
		players = new SortVector(new CompareKarts(maxNumLaps, gl.road.tracks.size()));

		kart = new HumanMotor();
		gl.getStartingPosition(startPos, 12);

		kart.setPosition(startPos[0], 0.0f, startPos[1]);

		kart.startID = 0;

		// The selection-screen driver is used unless the game mode is 1, where the career driver
		// replaces it. The nick below is still built from the selection-screen indices.
		int driverID = SelectTeam.selectedTeam * 2 + SelectDriver.driverID;

		if (SelectGameMode.selectedGameMode == 1) {
			driverID = Career.teamID * 2 + Career.driverID;
		}

		kart.setDriverID(driverID);
		kart.setNick(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_SHORT_NAME_" + (SelectTeam.selectedTeam + 1) + "_" + (SelectDriver.driverID + 1)));

		players.addElement(kart);

		kart.setSkin(Career.currentKart);

		// bots
		int j = 0;

		CareerKart playerKart = Career.getKart(Career.currentKart);
		float powerFactor = playerKart.power;
		float momentum = playerKart.momentum;

		// j starts at 0 and moves to 1 only when the player's kart skin is 0, so the bot never
		// shares it.
		if (j == Career.currentKart)
			j++;

		tutorialBot = new Bot();
		tutorialBot.startID = 1;
		// The key resolves as ID_SHORT_NAME_1_2, team 0 driver 1, matching setDriverID(1) below.
		String nick = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SHORT_NAME_" + (0 + 1) + "_"
				+ (1 + 1));
		tutorialBot.setNick(nick);

		tutorialBot.setSkin(j);
		tutorialBot.setDriverID(1);
		// It starts at -0.3, the same sign as the negated max speed below, whereas race bots start
		// at 0.
		tutorialBot.setSpeed(-0.3f);
		// With power 1.0 and momentum 1.0, this gives 0.77 and 0.93.
		float maxVelocity = powerFactor - 0.2f - 0.03f;
		float maxAccel = momentum - 0.07f;

		tutorialBot.setMaxSpeed(-Career.getTopSpeed(maxVelocity));
		tutorialBot.setAcceleration(Career.getTopAccel(maxAccel));

		// The tutorial bot takes grid slot 0, and the player takes slot 12.
		gl.getStartingPosition(startPos, 0);
		tutorialBot.setPathLRFactor(startPos[2]);

		tutorialBot.setPosition(startPos[0], 0.0f, startPos[1]);

		players.addElement(tutorialBot);

		levelMap = new LevelMap2D(1, Road.naviPoints);
		maxNumLaps = UserData.numLaps;
	}

	/**
	 * Any positive state counts, while isInPitstopHard accepts only states 1 and 2.
	 */
	public static boolean isInPitstop() {
		return pitStopGame.pitStopState > 0;
	}

	public static boolean isInPitstopHard() {
		return pitStopGame.pitStopState == 1 || pitStopGame.pitStopState == 2;
	}

	/**
	 * The track argument is not read; one flag serves every track.
	 */
	public static boolean isItSummer(int track) {
		return itsSummer;
	}

	public static boolean isItNight(int track) {
		// Both this array and hasRain have 19 entries, so track must be 0–18.
		return itsNight[track];
	}

	public static boolean isItRaining(int track) {
		return hasRain[track];
	}

	private void drawBackground(Graphics3D g3d) {
	}

	/**
	 * Draws the level, then every kart in sorted order. An exception from one kart is logged, so
	 * the rest are still drawn.
	 */
	public void draw3D(Graphics3D g3d) {
		drawBackground(g3d);

		if (DebugConsole.debug_switch_3D) {
			gl.render(g3d);

			int playersSize = players.size();

			int i;
			
			for (i = 0; i < playersSize; i++) {
				Kart kart = (Kart) players.elementAt(i);
				try {
					kart.render(g3d);
				} catch (Exception e) {
					android.util.Log.e("ERR", "Error when rendering kart" + e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	public static Bot getTutorialOpponent() {
		return tutorialBot;
	}

	public static Kart getLocalPlayer() {
		return kart;
	}

	private int getSkinFromTeamID(int teamID) {
		// teamID must be 0–11. For example, team 0 maps to skin 5.
		return teamToSkinID[teamID];
	}

	public Engine() {
		// Publishes this instance statically; the most recent constructor call wins.
		m_Engine = this;
	}

	public void Init() {
		m_bInit = true;
		Log.DEBUG_LOG(16, "Engine.Init...");
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;

		// Initialises the rain system with 100.
		rainSystem.Init(100);

	}

	/**
	 * Resets the per-race counters, loads the background for weatherState, and parses the level at
	 * levelNames[trackID], which allows trackID 0–10. It then builds the field, with game mode 1
	 * meaning championship. Any exception is only logged, so the caller is not told about a failed
	 * load.
	 */
	public void InitTrack(int trackID) {
		currentTrackID = trackID;

		pitStopCounter = 0;
		noCollisions = true;
		lastPitStopLap = -1;

		achievementsCounter = 0;

		try {

			EngineObjectsCache.loadBackground(trackID, weatherState);


			System.out.println("TRACK ID = " + trackID + "   LEVEL NAME = "
					+ levelNames[trackID]);

			InputStream is = FileManager.OpenFile(levelNames[trackID]);
			DataInputStream dis = new DataInputStream(is);

			gl = GameLevel.createFromStream(dis);
			// The stream is closed before the field is built, because that step needs only gl.
			dis.close();

			if (SelectGameMode.selectedGameMode == 1) {
				// Set before the create methods because the comparators read it. The championship
				// paths then override it with 1 or 3.
				maxNumLaps = UserData.numLaps;
				// Championships record mode 3; single competitions and tutorials record mode 2.
				UserData.currentGameMode = 3;
				createChampionships();
			} else {
				maxNumLaps = UserData.numLaps;
				UserData.currentGameMode = 2;
				createSingleCompetition();
			}
		} catch (Exception e) {
			Log.DEBUG_LOG(16, "Error when loading level");
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same loading path as InitTrack but always builds the two-kart tutorial field.
	 */
	public void InitTrackTutorial(int trackID) {
		currentTrackID = trackID;

		pitStopCounter = 0;
		noCollisions = true;

		lastPitStopLap = -1;

		try {

			EngineObjectsCache.loadBackground(trackID, weatherState);


			System.out.println("TRACK ID = " + trackID + "   LEVEL NAME = "
					+ levelNames[trackID]);

			InputStream is = FileManager.OpenFile(levelNames[trackID]);
			DataInputStream dis = new DataInputStream(is);

			gl = GameLevel.createFromStream(dis);
			dis.close();

			maxNumLaps = UserData.numLaps;
			UserData.currentGameMode = 2;
			createTutorial();
		} catch (Exception e) {
			Log.DEBUG_LOG(16, "Error when loading level");
			e.printStackTrace();
		}
	}

	/**
	 * Empties the list before dropping it, so any other holder of the same SortVector sees it
	 * empty. After this, getLocalPlayer returns null, so update and draw need a new Load first.
	 */
	public void CleanTrack() {

		kart = null;

		if (players != null) {
			players.removeAllElements();
		}

		players = null;

		levelMap = null;
		
		if (gl != null) {
			gl.clean();
		}
		
		gl  = null;
		
	}

	public void Destroy() {
		// Stops Step; Draw is not gated by this flag.
		m_bInit = false;
		Log.DEBUG_LOG(16, "Engine.Destroy...");
	}

	public void Draw() {
		Log.DEBUG_LOG(1, "Drawing game play screen!");
		try {

			// Draw passes null here, so the Graphics3D argument reaches gl.render and the karts as
			// null.
			draw3D(null);
			if (DebugConsole.debug_switch_2D) draw2D();

			if (UserData.gfxOnOff && isItRaining(currentTrackID)) {
				// Rain is advanced in Draw, so it moves once per drawn frame, using the delta in
				// seconds.
				rainSystem.Step(m_nDeltaTime / 1000.0f);

				rainSystem.Render();
			}

			if (currentGameState != null && DebugConsole.debug_switch_2D) {
				// The state draws after the scene and rain, so its output sits on top.
				currentGameState.OnDraw();
			}
			if (pitStopGame.pitStopState > 0) {
				// The pit stop game is stepped from Draw, not from Step.
				updatePitStopGame();
			}

			// Drawn last so the console overlays everything.
			DebugConsole.draw();
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "AppCanvas::pain failed!" + e.getMessage());
			e.printStackTrace();
		}
	}

	public void draw2D() {
		if (!ApplicationData.game.isGamePaused()) {
			Kart player = getLocalPlayer();
			// The lens flare is shown only while running, during the first lap, on track indices
			// below 4, when both the level and hasFlares allow it.
			if (player.numFinishedLaps == 0 && player.currentTrackID < 4
					&& EngineObjectsCache.levelFlares[currentTrackID]
					&& hasFlares)
				LensFlare.draw();
		}

		// dim the paused scene with horizontal lines
		if (ApplicationData.game.isGamePaused()) {
			Graphic2D.SetColor(0);
			int j = 0;
			while (j < ApplicationData.screenHeight) {
				Graphic2D.DrawLine(0, j, ApplicationData.screenWidth, j);
				// Every second row is blacked out; a height of 480 gives 240 lines, rows 0–478.
				j += 2;
			}
		}
		if (ApplicationData.game.isGamePaused()) {
			Graphic2D.SetColor(0);
			// Covers the bottom 23 pixels with a solid black bar.
			Graphic2D.FillRect(0, ApplicationData.screenHeight - 23,
					ApplicationData.screenWidth, 23);
		}

	}

	public void EnterState(IGameState state) {
		Log.DEBUG_LOG(1, "AppCanvas::EnterState()");

		if (currentGameState != null) {
			currentGameState.OnLeave();
		}

		// OnEnter runs before the assignment, so during it currentGameState still points to the
		// old state.
		state.OnEnter();
		currentGameState = state;
	}

	/**
	 * Appends a bot with one finished lap for each of the 11 non-player indices, then sorts.
	 * players must already exist.
	 */
	public static void randomQualificationTimes(long minTime, long maxTime) {
		Random random = new Random();
		for (int i = 0; i < 12; i++) {
			if (i != Career.teamID * 2 + Career.driverID) {
				Bot bot = new Bot();
				int teamID = i / 2;
				int driverID = i % 2;
				bot.setNick(ApplicationData.lp.getTranslatedString(
						Options.languageID, "ID_SHORT_NAME_" + (teamID + 1)
								+ "_" + (driverID + 1)));
				bot.setDriverID(i);
				bot.numFinishedLaps = 1;
				float factor = random.nextFloat();
				// factor 0.25 with min 60000 and max 80000 gives 15000 + 60000 = 75000.
				bot.totalTime = (long) (minTime * factor + (1.0f - factor) * maxTime);
				players.addElement(bot);
			}
		}
		players.sort();
	}

	public void Load(int trackID) {
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
		CameraManager.initialize();
		// The camera is reset to camera 2 before the track loads.
		CameraManager.setActiveCamera(2);
		InitTrack(trackID);
	}

	public void LoadTutorial(int trackID) {
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
		CameraManager.initialize();
		CameraManager.setActiveCamera(2);
		InitTrackTutorial(trackID);
	}

	/**
	 * Rebuilds the field on the already loaded gl without rereading the level file. It then resets
	 * the tutorial, enters the start state and shows the road from track 0.
	 */
	public void RestartLevel() {
		pitStopCounter = 0;
		noCollisions = true;
		lastPitStopLap = -1;
		m_nCurrentTime = 0;
		pitStopGame.pitStopState = 0;
		achievementsCounter = 0;

		if (SelectGameMode.selectedGameMode == 1) {
			maxNumLaps = UserData.numLaps;
			UserData.currentGameMode = 3;
			createChampionships();
		} else {
			maxNumLaps = UserData.numLaps;
			UserData.currentGameMode = 2;
			createSingleCompetition();
		}

		if (TutorialScreen.tutorialStatus > 0) {
			TutorialScreen.ResetTutorial();
		}

		StartGame();
		gl.road.initVisibleStartTracks();
		gl.road.currentTrack = 0;
	}

	public void StartGame() {
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
		stopAndGo = false;
		// stopAndGo is cleared before the start state is entered.
		EnterState(new StartCompetitionGameState(currentTrackID));
	}

	public void Step() {
		// This stays a no-op until Init and after Destroy.
		if (m_bInit) {
			m_nCurrentTime += m_nDeltaTime;
			updateLogic();
			if (TutorialScreen.tutorialStatus > 0) {
				TutorialScreen.Step(m_nDeltaTime);
			}
		}
	}

	/**
	 * Ends the race at once. Each unfinished kart gets the local player's total plus 2000 ms per
	 * sorted rank, so a player total of 90000 gives rank 3 a total of 96000. It always returns
	 * true.
	 */
	public boolean quickUpdate(float dt) {
		// The first sort fixes the ranks used for the 2000 ms gaps.
		players.sort();
		Random random = new Random();
		int track = SelectTrack.selectedTrack;
		if (SelectGameMode.selectedGameMode == 1) {
			track = Career.raceID;
		}
		for (int i = 0; i < players.size(); i++) {
			Kart kart = (Kart) players.elementAt(i);
			if (kart.numFinishedLaps < maxNumLaps) {
				long remainingTime = (maxNumLaps - kart.numFinishedLaps)
						* (Career.polePositionTime[track] + (long) (random.nextFloat() * 20000.0f));
				kart.totalTime = getLocalPlayer().totalTime + i * 2000;
				kart.lapTime = 0L;
				kart.numFinishedLaps = (byte) maxNumLaps;
			}
		}
		players.sort();
		return true;
	}

	/**
	 * Finishes every unfinished kart by adding an estimated time for each lap left, then puts the
	 * crashed player last.
	 */
	public boolean quickUpdateCrash(float dt) {
		players.sort();
		Kart player = getLocalPlayer();
		// Saved before the loop, because the loop also sets the player's laps to maxNumLaps.
		int playerFinishedLaps = player.numFinishedLaps;
		Random random = new Random();
		int track = SelectTrack.selectedTrack;
		if (SelectGameMode.selectedGameMode == 1) {
			track = Career.raceID;
		}
		for (int i = 0; i < players.size(); i++) {
			Kart kart = (Kart) players.elementAt(i);
			if (kart.numFinishedLaps < maxNumLaps) {
				long remainingTime = (maxNumLaps - kart.numFinishedLaps)
						* (Career.polePositionTime[track] + (long) (random.nextFloat() * 20000.0f));
				// Two laps left, a pole time of 60000 and a random extra of 5000 add 130000.
				kart.totalTime += remainingTime;
				kart.lapTime = 0L;
				kart.numFinishedLaps = (byte) maxNumLaps;
			}
		}
		// the crashed player ends up last
		player.totalTime = 99999999L;
		player.numFinishedLaps = playerFinishedLaps;
		players.sort();
		return true;
	}

	public void startPitStop() {
		// Only a stop-and-go call stops the kart, starts the pit game, counts the stop and
		// switches to camera 6.
		if (stopAndGo) {
			kart.speed = 0.0f;
			pitStopGame.Start();
			pitStopCounter++;
			CameraManager.setActiveCamera(6);
		}
	}

	public void update(float dt) {
		// Sorting first makes the loop follow the current standings.
		players.sort();
		for (int i = 0; i < players.size(); i++) {
			Kart kart = (Kart) players.elementAt(i);
			if (stopAndGo) {
				// Under stop-and-go, lap time grows by dt in milliseconds, so dt 0.016 adds 16.
				kart.increaseLapTime((long) (1000.0f * dt));
			}
			kart.update(dt);
		}

		HumanKart player = (HumanKart) getLocalPlayer();
		// Outside the tutorial, a failed car pauses the game and opens the destroyed screen with
		// no parent.
		if (TutorialScreen.tutorialStatus == 0 && player.isCarFailed()) {
			ApplicationData.getGame().pauseGame();
			CarDestroyedScreen screen = new CarDestroyedScreen();
			screen.setParent(null);
			UIScreen.SetCurrentScreen(screen);
		}
	}

	public boolean updateLogic() {
		if (DebugConsole.debug_switch_logic) {
			// The float bound counts whole passes up: 1.0 runs one update, and 2.5 runs three.
			for (int i = 0; i < timeMultiplayer; i++) {
				update(m_nDeltaTime / 1000.0f);
			}
			CameraManager.update(m_nDeltaTime / 1000.0f);
			if (currentGameState != null) {
				currentGameState.OnUpdate(m_nDeltaTime / 1000.0f);
			}
			CameraManager.update();
			// Both branches return true.
			return true;
		}
		return true;
	}

	public void updatePitStopGame() {
		// When Step returns 0, the local kart is stopped and its damage is repaired.
		if (pitStopGame.Step(m_nDeltaTime) == 0) {
			kart.speed = 0.0f;
			kart.resetDamages();
		}
	}

	/**
	 * Rebuilt by each create method, ordered by its comparator, and null after CleanTrack.
	 */
	public static SortVector players = null;
	public static SortVector championshipsResults = new SortVector(new CompareChampionshipResults());

	public static Kart kart = null;

	public static Bot tutorialBot;

	public static GameLevel gl = null;

	public static LevelMap2D levelMap = null;

	public static final int SUNNY = 0;
	public static final int RAIN = 1;
	public static final int SNOW = 2;

	public static int currentTrackID = 0;

	/**
	 * Read by the comparators, quickUpdate and quickUpdateCrash.
	 */
	public static int maxNumLaps = 0;

	public static int m_nDivideScale = 1;

	public static Engine m_Engine = null;

	public static CGRainSystem rainSystem = new CGRainSystem();

	public static float timeMultiplayer = 1.0f;

	/**
	 * Gates startPitStop and the lap-time growth in update.
	 */
	public static boolean stopAndGo = false;

	/**
	 * State 0 means no pit stop; Draw steps it while the state is positive.
	 */
	public static PitStopGame pitStopGame = new PitStopGame();

	public static int pitStopCounter = 0;
	/**
	 * -1 means no stop yet this race.
	 */
	public static int lastPitStopLap = -1;

	public static boolean noCollisions = true;

	public static int achievementsCounter = 0;

	public static void RandomWeather() {
	}

	private static boolean hasFlares;
	private static boolean itsSummer;
	public static int weatherState;

	/**
	 * Indexed by grid slot in championship races and by driver index in single competitions.
	 * Subtracting these negative values raises momentum.
	 */
	private float[] botQRAcceleration = { -0.80f, -0.75f, -0.70f, -0.65f,
			-0.60f, -0.55f, -0.50f, -0.45f, -0.40f, -0.37f, -0.35f, -0.34f };
	private float[] botQRVelocity = { 0.22f, 0.26f, 0.29f, 0.32f, 0.35f, 0.38f,
			0.46f, 0.53f, 0.6f, 0.68f, 0.78f, 0.9f };

	private static int[] teamToSkinID = { 5, 3, 11, 4, 6, 10, 0, 7, 8, 2, 1, 9 };

	/**
	 * 11 entries, so InitTrack accepts trackID 0–10; several track files repeat.
	 */
	private static String[] levelNames = { "/short_track1.be",
			"/short_track7.be", "/short_track2.be", "/short_track9.be",
			"/short_track3.be", "/short_track10.be", "/short_track4.be",
			"/short_track8.be", "/short_track1.be", "/short_track9.be",
			"/short_track2.be" };

	public static int[] wheatherType = new int[] { SUNNY, SUNNY, SUNNY, SUNNY,
			RAIN, SUNNY, RAIN, SUNNY, RAIN, SUNNY, SUNNY };

	/**
	 * Indexed by track in isItRaining, which Draw calls with currentTrackID.
	 */
	private static boolean[] hasRain = new boolean[] { true, false, true, false,
			false, true, false, false, true, false, true, false, true, false,
			false, false, true, false, false };

	private static boolean[] itsNight = new boolean[] { false, false, false,
			false, false, false, false, false, false, false, false, false, false,
			true, false, false, false, false, false };

	private static int[] backgroundIDs = new int[] { 0, 1, 2, 3, 4, 6, 7, 8, 9,
			10, 11, 12, 13, 14, 15, 16, 17 };

}
