/*
 * Game state entered when a race ends. On entry it awards achievements from the race outcome.
 * After a short unpaused delay with no achievement popup, or when soft button 1 is released, it
 * finishes the simulation with quickUpdate and moves to the next screen. Every branch of
 * progressCompetition sets generalGameMode to 3 before switching screens.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.gui.AfterRaceScreen;
import calsalio.gui.Career;
import calsalio.gui.QualificationRaceResultScreen;
import calsalio.gui.SelectDriver;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTeam;
import calsalio.gui.TutorialScreen;

public class EndCompetitionGameState implements IGameState {

    /**
     * Unpaused time since OnEnter, which resets it.
     */
    private float startTime = 0.0F;

    public EndCompetitionGameState(){
    }

    /**
     * An active tutorial is cleared and leads to team selection when selectedGameMode is 2,
     * otherwise to mode selection. A career qualification round fills random times and shows their
     * results, and anything else shows the after-race screen.
     */
    private void progressCompetition() {
        if(TutorialScreen.tutorialStatus > 0){
            TutorialScreen.tutorialStatus = 0;
            ApplicationData.getGame().generalGameMode = 3;
            if (SelectGameMode.selectedGameMode == 2){
                UIScreen.SetCurrentScreen(new SelectTeam(0));
            } else {
                UIScreen.SetCurrentScreen(new SelectGameMode());
            }
        } else if (UserData.currentGameMode == 3){
            if (Career.isQualificationRound){
                Kart k = (Kart) Engine.players.elementAt(0);
                long pht = Career.getPolepositionTime(Career.raceID);
                // Times are drawn between the race's pole-position time and that time plus 15000.
                Engine.randomQualificationTimes(pht, pht + 15000L);
                ApplicationData.getGame().generalGameMode = 3;
                UIScreen.SetCurrentScreen(new QualificationRaceResultScreen());
            } else {
                ApplicationData.getGame().generalGameMode = 3;
                UIScreen.SetCurrentScreen(new AfterRaceScreen());
            }
        } else {
            ApplicationData.getGame().generalGameMode = 3;
            UIScreen.SetCurrentScreen(new AfterRaceScreen());
        }
    }

    @Override
    public void OnDraw() {
    	ApplicationData.getGame().isGamePaused();
    }

    @Override
    public void OnEnter() {
        // Modes 2 and 3 restore normal time speed on entry; OnLeave does this for every mode.
        if (UserData.currentGameMode == 3 || UserData.currentGameMode == 2){
            Engine.timeMultiplayer = 1.0F;
        }
        if (SelectGameMode.selectedGameMode == 1){
            // Only a real career race counts, not a qualification round or tutorial; each
            // completeAchievment result is added to achievementsCounter.
            if (!Career.isQualificationRound && TutorialScreen.tutorialStatus == 0){
                Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(2);
                if (Career.raceID == 10){
                    Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(7);
                }
                float damage = ((HumanKart)Engine.getLocalPlayer()).getBodyDamageInPercent();
                if (damage < 75F){
                    Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(16);
                }
                // The player's driver ID is team index × 2 + driver index, so team 3, driver 1
                // gives 7. Only a match in entry 0 of Engine.players adds to levelWins; entries 1
                // and 2 share one achievement.
                if (((Kart) Engine.players.elementAt(0)).getDriverID() == Career.teamID * 2 + Career.driverID){
                    Career.levelWins[Career.raceID]++;
                    Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(10);
                    // Race 17 awards its own achievement and skips the rain and summer checks.
                    if(Career.raceID == 17){
                        Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(17);
                    } else{
                        if(Engine.isItRaining(Career.raceID)){
                            Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(15);
                        }
                        if(Career.checkSummerAchievement()){
                            Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(19);
                        }
                    }
                    if (Engine.noCollisions){
                        Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(3);
                    }
                } else if (((Kart) Engine.players.elementAt(1)).getDriverID() == Career.teamID * 2 + Career.driverID){
                    Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(9);
                } else if (((Kart) Engine.players.elementAt(2)).getDriverID() == Career.teamID * 2 + Career.driverID){
                    Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(9);
                }
            }
        } else if (SelectGameMode.selectedGameMode == 2 && TutorialScreen.tutorialStatus == 0){
            Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(20);
            if (((Kart) Engine.players.elementAt(0)).getDriverID() == SelectTeam.selectedTeam * 2 + SelectDriver.driverID){
                Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(6);
            }
        }
        startTime = 0.0F;
    }

    @Override
    public void OnKeyPressed(int keycode) {
    }

    @Override
    public void OnKeyReleased(int keycode) {
        int keySoft1 = ApplicationData.SoftButton1_Code;
        // Releasing soft button 1 skips the wait, but only while the game is not paused.
        if(!ApplicationData.getGame().isGamePaused()){
            if(keycode == keySoft1){
            	progressCompetition();
            }
        }
    }

    @Override
    public void OnLeave() {
        Engine.timeMultiplayer = 1.0F;
    }

    @Override
    public void OnUpdate(float time) {
        if (!ApplicationData.getGame().isGamePaused()){
            startTime += time;
            if (startTime > 0.1F && !ApplicationData.newAchievementPopup.isEnabled()){
                while(!Engine.m_Engine.quickUpdate(time));
                progressCompetition();
            }
        }
    }

	/**
	 * Touch input is not handled by this state, so it returns false.
	 */
	public boolean processTouchCommand(int type, int keycode) {
		return false;
	}
	
}
