/*
 * Shows the overall standings as a read-only preview before the next race. Sort ranks twelve
 * entries by summary points, and updateList lists rank, translated short name and points. draw
 * adds a race counter before the list. Only the BACK button acts: it reopens track selection
 * without changing raceID or counting wins.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.util.Vector;

public class SummarySeasonTablePreview extends MainList {
	private int[] m_IndexesArray = null;
	private int m_nHeroPosition = -1;

	public SummarySeasonTablePreview() {
		super(0, false, 0);
		init();
	}

	/**
	 * Same ranking as the season table: a repeated maximum search, with each picked sum set to -1
	 * and ties going to the lower index.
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
			// Highlights the player's row and records the 0-based position, as in the season
			// table.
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
		columns
				.addElement(new UIListColumn(0.1f, 1));
		columns.addElement(new UIListColumn(0.3f, 1));
		columns.addElement(new UIListColumn(0.6f, 1));
		headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
		headers.addElement(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_RESULTS_CREDITS"));
		showHeaders = true;
		showScrollbars = true;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_OVERALL"));
		updateList();
		// Only the right soft button gets an image; leftSoftButton returns false.
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a);
	}

	@Override
	public void currentItemChanged(int currentSelected, int previousSelected) {
	}

	@Override
	public void currentItemSelected(int index) {
		// leftSoftButton returns false here, so selecting a row does nothing.
		leftSoftButton();
	}

	@Override
	public void draw() {
		// raceID is 0-based, so raceID 0 shows "Race 1 / 11". The label is drawn first, then the
		// list.
		Utils.drawString(ApplicationData.defaultFont
				.encodeDynamicString("Race " + (Career.raceID + 1) + " / 11"),
				5, 0, 20, 0);
		super.draw();
	}

	@Override
	public boolean leftSoftButton() {
		return false;
	}

	@Override
	public boolean rightSoftButton() {
		// Sets the qualification flag before reopening track selection, as the season table does
		// when it moves to the next race.
		Career.isQualificationRound = true;
		UIScreen.SetCurrentScreen(new SelectTrack_Season());
		return true;
	}

	public void updateList() {
		clearList();
		for (int i = 0; i < 12; i++) {
			int index = m_IndexesArray[i];
			int teamId = index / 2;
			int driverId = index % 2;

			append(ApplicationData.defaultFont.encodeDynamicString("" + (i + 1)
					+ ". "), 0);
			// Unlike the season table, the player's row also shows the translated short name
			// rather than the player's nick.
			append(ApplicationData.lp.getTranslatedString(Options.languageID,
					"ID_SHORT_NAME_" + (teamId + 1) + "_" + (driverId + 1)), 1);

			int score = Career.getSummaryPointsForPlayer(index);
			append(ApplicationData.defaultFont.encodeDynamicString("" + score),
					2);
		}
	}
}
