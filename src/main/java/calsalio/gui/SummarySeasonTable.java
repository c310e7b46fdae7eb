/*
 * Builds the overall season standings shown after a race. Sort ranks all twelve entries by
 * Career.getSummaryPointsForPlayer, and updateList fills the rank, name and points columns in that
 * order. The OK button then moves the career on to the next race, or to the end-of-career screen
 * after the last one. Entry index i stands for team i / 2 and driver i % 2, and the player's own
 * entry is teamID * 2 + driverID. Sort has to run before updateList, because updateList reads
 * m_IndexesArray.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.util.Vector;

public class SummarySeasonTable extends MainList {
	/**
	 * Entry indexes in ranked order, filled by Sort; element 0 is the leader.
	 */
	private int[] m_IndexesArray = null;
	/**
	 * The player's 0-based rank, -1 until Sort places the player; it is handed to
	 * EndOfCareerScreen.
	 */
	private int m_nHeroPosition = -1;

	public SummarySeasonTable() {
		super(0,false, 0);
		init();
	}

	/**
	 * Each pass picks the highest remaining sum and then sets it to -1 so it is not picked again.
	 * Ties go to the lower index, because only a strictly greater sum replaces the candidate.
	 * Example: sums 5, 9, 9 rank as index 1, then 2, then 0.
	 */
	private void Sort() {
		int[] sums = new int[12];
		for (int i = 0; i < 12; i++) {
			sums[i] = Career.getSummaryPointsForPlayer(i);
		}

		m_IndexesArray = new int[12];
		for (int i = 0; i < 12; i++) {
			int data = sums[0];
			int indexMax = 0;
			for (int j = 1; j < 12; j++) {
				if (sums[j] > data) {
					data = sums[j];
					indexMax = j;
				}
			}
			m_IndexesArray[i] = indexMax;
			// The row where the player's entry lands is highlighted and remembered as the player's
			// position.
			if (indexMax == Career.teamID * 2 + Career.driverID) {
				setHighLightIndex(i);
				m_nHeroPosition = i;
			}
			sums[indexMax] = -1;
		}
	}

	private void init() {
		Sort();
		columns = new Vector<UIListColumn>();
		columns.addElement(new UIListColumn(0.1f,1));
		columns.addElement(new UIListColumn(0.25f,1));
		columns.addElement(new UIListColumn(0.4f,1));
		headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_RESULTS_CREDITS"));
		showHeaders = true;
		showScrollbars=true;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_OVERALL"));
		updateList();
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,null,null);
	}

	@Override
	public void currentItemChanged(int currentSelected, int previousSelected) {
	}

	@Override
	public void currentItemSelected(int index) {
		leftSoftButton();
	}

	@Override
	public boolean leftSoftButton() {		
		// raceID is advanced first, so races run with ids 0 to 10. After race 10 the increment
		// gives 11 and the career ends.
		Career.raceID++;
		if(Career.raceID >=11){
			UIScreen.SetCurrentScreen(new EndOfCareerScreen(m_nHeroPosition));
		} else {
			Career.unlockTrack(Career.raceID);
			Career.isQualificationRound = true;
			UIScreen.SetCurrentScreen(new SelectTrack_Season());
		}
		return true;
	}

	@Override
	public boolean rightSoftButton() {
		return false;
	}

	public void updateList() {
		clearList();
		for (int i = 0; i < 12; i++) {
			int index = m_IndexesArray[i];
			// Decodes the entry index: index 7 gives team 3, driver 1, and so the key
			// "ID_SHORT_NAME_4_2".
			int teamId = index / 2;
			int driverId = index % 2;

			append(ApplicationData.defaultFont.encodeDynamicString(""+(i+1)+". "), 0);
			// The player's own index (teamID * 2 + driverID) shows the player's chosen nick
			// instead of a translated name.
			if( index == Career.teamID * 2 + Career.driverID ){
				append(EditChampionshipsUserName.playerNick,1);
			} else {
				append(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_SHORT_NAME_"+(teamId+1)+"_" + (driverId + 1)),1);
			}

			int score = Career.getSummaryPointsForPlayer(index);
			append(ApplicationData.defaultFont.encodeDynamicString(""+score),2);

			// A season win counts only when the player tops the table after the final race (raceID
			// 10). seasonWins rises on each updateList call that meets this, and achievements 11
			// to 14 are completed at 1, 2, 3 and 5 wins.
			if(i == 0 && index == Career.teamID * 2 + Career.driverID && Career.raceID == 10)
			{
				Career.seasonWins++;
				if(Career.seasonWins == 1){
					ApplicationData.achievements.completeAchievment(11);
				} else if(Career.seasonWins == 2){
					ApplicationData.achievements.completeAchievment(12);
				} else if(Career.seasonWins == 3){
					ApplicationData.achievements.completeAchievment(13);
				} else if(Career.seasonWins == 5){
					ApplicationData.achievements.completeAchievment(14);
				}
			}
		}
	}
}
