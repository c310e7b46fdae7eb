/*
 * Runs the in-race tutorial as a state machine held in static fields. Step adds up elapsed time,
 * and once the current step's interval has passed it pauses the game and shows a TutorialScreen
 * dialog for currentTutorialIndex. Closing the dialog resumes the game and advances only if the
 * step's guard is set; otherwise the player must perform the step, and success comes in through
 * TutorialSuccessEvent or the guardControls events. A dialog shown again for the same index counts
 * as a repeat and shows the failed text. ResetTutorial returns the shared state to the welcome
 * step.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CameraManager;
import calsalio.engine.Engine;
import calsalio.engine.HumanKart;
import calsalio.engine.NavigationPoint;
import calsalio.engine.Road;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;
import calsalio.quadbikespro.wrap.Platform;

public class TutorialScreen extends MainTextBox {
	public static final int TUTORIAL_WELCOME_INDEX = 0;
	public static final int TUTORIAL_STEP1_CONTROLS_INDEX = 1;
	public static final int TUTORIAL_STEP2_KERS_INDEX = 2;
	public static final int TUTORIAL_STEP3_DAMAGE_INDEX = 3;
	public static final int TUTORIAL_STEP4_PITSTOP_INDEX = 4;
	public static final int TUTORIAL_END_INDEX = 5;
	public static final int TUTORIAL_LAST_INDEX = 6;

	public static int tutorialStatus = 0;
	public static int currentTime = 0;
	public static int currentTutorialIndex = 0;
	private static int lastTutorialIndex = -1;
	private static int repeatCounter = 0;
	private static int guardControlsState = 0;

	/**
	 * Time that Step must accumulate before each step's dialog appears. A value of 0 shows the
	 * dialog on the first Step with a positive delta.
	 */
	public static int stepTimeIntervals[] = new int[8];
	/**
	 * A nonzero guard marks the step as passed, so closing its dialog advances. Only the welcome
	 * step starts passed; TutorialSuccessEvent sets the rest.
	 */
	public static int stepGuard[] = new int[8];
	static {
		stepTimeIntervals[0] = 0;
		stepTimeIntervals[1] = 0;
		stepTimeIntervals[2] = 10000;
		stepTimeIntervals[3] = 10000;
		stepTimeIntervals[4] = 10000;
		stepTimeIntervals[5] = 10000;
		stepTimeIntervals[6] = 10000;
		stepTimeIntervals[7] = 10000;

		stepGuard[0] = 1;
	}

	public TutorialScreen() {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				(ApplicationData.screenWidth - 2 * Platform.DEFAULT_TEXTBOX_X),
				Platform.DEFAULT_TEXTBOX_H, true, null);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				null, null);
		autoSize();
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_TUTORIAL_WND_HEADER"));
		// repeatCounter is set by StartNextTutorial just before this constructor runs.
		if (repeatCounter == 0)
			setText(ApplicationData.lp.getTranslatedString(Options.languageID,
					"ID_TUTORIAL_INDEX_" + (currentTutorialIndex + 1)));
		else
			setText(ApplicationData.lp.getTranslatedString(Options.languageID,
					"ID_TUTORIAL_FAILED_INDEX_" + (currentTutorialIndex + 1)));
		onEnterStepEvent(currentTutorialIndex);
	}

	private static void CloseTutorial() {
		ApplicationData.getGame().resumeGame();
		UIScreen.SetCurrentScreen(null);

		lastTutorialIndex = currentTutorialIndex;
		// Example: closing the welcome dialog advances from 0 to 1. Closing the controls dialog
		// leaves the index at 1 until the player has used left, right and brake.
		if (stepGuard[currentTutorialIndex] > 0)
			currentTutorialIndex++;
		HumanKart player = (HumanKart) Engine.getLocalPlayer();
		// state is the index after any advance. For a step whose guard is still 0 it is the step
		// just shown, so its nitro or damage setup is applied as its dialog closes.
		int state = currentTutorialIndex;
		if (state == TUTORIAL_STEP2_KERS_INDEX)
			player.ForceFullNitro();
		else if (state == TUTORIAL_STEP3_DAMAGE_INDEX) {
			player.resetDamages();
		} else if (state == TUTORIAL_STEP4_PITSTOP_INDEX) {
			player.ForceDamage(50.0f);
		} else if (state == TUTORIAL_END_INDEX) {
			TutorialScreen.tutorialStatus = 0;
			ApplicationData.getGame().generalGameMode = 3;
			if (SelectGameMode.selectedGameMode == 2) {
				UIScreen.SetCurrentScreen(new SelectTeam(0));
			} else {
				UIScreen.SetCurrentScreen(new SelectGameMode());
			}
		}

		// Restarting the timer makes the next dialog wait a full interval from this close.
		currentTime = 0;
	}

	public static void ResetTutorial() {
		currentTutorialIndex = 0;
		lastTutorialIndex = -1;
		currentTime = 0;
		guardControlsState = 0;
		stepGuard = new int[8];
		stepGuard[0] = 1;
	}

	public static void StartNextTutorial() {
		// A step shown again without being passed counts as a repeat. After a reset, 0 differs
		// from -1, so the counter is cleared.
		if (currentTutorialIndex == lastTutorialIndex)
			repeatCounter++;
		else
			repeatCounter = 0;
		ApplicationData.getGame().pauseGame();
		UIScreen.SetCurrentScreen(new TutorialScreen());
	}

	public static void Step(int deltaTime) {
		if (currentTutorialIndex < TUTORIAL_LAST_INDEX) {
			currentTime += deltaTime;
			int interval = stepTimeIntervals[currentTutorialIndex];
			// A step whose dialog was already shown and not yet passed waits 10000 before the
			// failed dialog appears again.
			if (lastTutorialIndex == currentTutorialIndex) {
				interval = 10000;
			}
			// Time keeps adding up during a pit stop, but no dialog opens until pitStopState is
			// back to 0.
			if (Engine.pitStopGame.pitStopState == 0) {
				if (currentTime > interval) {
					StartNextTutorial();
				}
			}
		}
	}

	public static void TutorialSuccessEvent(int state) {
		// Success counts only after the step's dialog has been closed (last index equals state)
		// and while the step is still current. A duplicate event after advancing is ignored.
		if (lastTutorialIndex == state) {
			if (currentTutorialIndex == state) {
				stepGuard[currentTutorialIndex] = 1;
				currentTutorialIndex++;
				// On reaching the end step, taking 2000 off the timer delays the end dialog by
				// that much.
				if (currentTutorialIndex == TUTORIAL_END_INDEX)
					currentTime -= 2000;
			}
		}
	}

	/**
	 * Bits 4 brake, 1 left and 2 right are set only during the controls step. Once all three are
	 * seen, in any order, the state is 7 and the step passes.
	 */
	public static void guardControlsBreakEvent() {
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
			guardControlsState |= 4;
		if (guardControlsState == 7)
			TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	public static void guardControlsLeftEvent() {
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
			guardControlsState |= 1;
		if (guardControlsState == 7)
			TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	public static void guardControlsRightEvent() {
		if (currentTutorialIndex == TUTORIAL_STEP1_CONTROLS_INDEX)
			guardControlsState |= 2;
		if (guardControlsState == 7)
			TutorialSuccessEvent(TUTORIAL_STEP1_CONTROLS_INDEX);
	}

	private void onEnterStepEvent(int index) {
		if (index == TUTORIAL_STEP4_PITSTOP_INDEX) {
			// Puts the player at the fourteenth navigation point from the end of the road, so the
			// road needs at least 14 points.
			int len = Road.naviPoints.size();
			NavigationPoint nv = (NavigationPoint) Road.naviPoints
					.elementAt(len - 14);
			Engine.getLocalPlayer().setPosition(nv.position[0], 0,
					nv.position[2]);
			Engine.getLocalPlayer().setRotation(0);
			Engine.getLocalPlayer().setSpeed(-0.3f);
			CameraManager.setCameraRotation(0);
			Engine.gl.road.currentTrack = nv.trackID;
			Engine.getLocalPlayer().setCurrentTrack(nv.trackID);
			// Sets Engine.lastPitStopLap to -2 on entering the pit-stop step.
			Engine.lastPitStopLap = -2;
		} else if (index == TUTORIAL_STEP2_KERS_INDEX) {
			// For the KERS step the player starts at point 0 and the tutorial opponent at point 1,
			// both with lap counts of -1.
			NavigationPoint nv = (NavigationPoint) Road.naviPoints.elementAt(0);
			Engine.getLocalPlayer().setPosition(nv.position[0], 0,
					nv.position[2]);
			Engine.getLocalPlayer().setRotation(0);
			Engine.getLocalPlayer().setSpeed(-0.1f);
			Engine.getLocalPlayer().numFinishedLaps = -1;

			NavigationPoint nv2 = (NavigationPoint) Road.naviPoints
					.elementAt(1);
			Engine.getTutorialOpponent().setPosition(nv2.position[0], 0,
					nv2.position[2]);
			// The opponent's next target is set to point 2, one past where it is placed.
			Engine.getTutorialOpponent().currentNaviPoint = 2;
			Engine.getTutorialOpponent().setRotation(0);
			Engine.getTutorialOpponent().setSpeed(-0.0f);
			Engine.getTutorialOpponent().numFinishedLaps = -1;

			CameraManager.setCameraRotation(0);
			Engine.gl.road.currentTrack = nv2.trackID;
			Engine.getLocalPlayer().setCurrentTrack(nv2.trackID);
			Engine.gl.road.initVisibleStartTracks();

		}
	}

	@Override
	public boolean leftSoftButton() {
		CloseTutorial();
		return true;
	}
}
