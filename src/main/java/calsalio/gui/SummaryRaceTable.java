/*
 * Lists the finished race's results in four columns (position, nick, time, points) in
 * Engine.players order. In career mode it also records each driver's race score and pays the local
 * player. The constructor takes the flag texture and wrapped track name from Career.raceID in mode
 * 1, and from SelectTrack.selectedTrack otherwise. OK or selecting a row cleans the track, then
 * opens the season table in mode 1 or a play-again screen in other modes.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Options;

import java.util.Vector;

public class SummaryRaceTable extends MainList {
    private Vector textLines = new Vector();
    private CGAndroidTexture flagTexture = null;

    public SummaryRaceTable() {
        // init calls updateList, so career scores and money are applied while the screen is being
        // built.
        super(0, false, 0);
        init();
        int trackID = SelectTrack.selectedTrack;
        if (SelectGameMode.selectedGameMode == 1) {
            trackID = Career.raceID;
        }
        this.flagTexture = TextureManager.CreateAndroidTexture(Career.countryImageNames[trackID]);
        if (SelectGameMode.selectedGameMode == 1) {
            this.textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (Career.raceID + 1)), "+", ApplicationData.screenWidth - 4);
        } else {
            this.textLines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACKSEL_NAME" + (SelectTrack.selectedTrack + 1)), "+", ApplicationData.screenWidth - 4);
        }
    }

    private void init() {
        this.columns = new Vector();
        // Column widths are fractions that add up to 1.0: 0.08+0.38+0.25+0.29.
        this.columns.addElement(new UIListColumn(0.08f, 1));
        this.columns.addElement(new UIListColumn(0.38f, 1));
        this.columns.addElement(new UIListColumn(0.25f, 1));
        this.columns.addElement(new UIListColumn(0.29f, 1));
        // The position column gets an empty encoded header.
        this.headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
        this.headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
        this.headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TIME"));
        this.headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));
        this.showHeaders = true;
        this.showScrollbars = true;
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TABLE"));
        updateList();
        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }

    public void currentItemChanged(int oldIdx, int newIdx) {
    }

    public void currentItemSelected(int id) {
        leftSoftButton();
    }

    public boolean leftSoftButton() {
        if (SelectGameMode.selectedGameMode == 1) {
            Engine.m_Engine.CleanTrack();
            UIScreen.SetCurrentScreen(new SummarySeasonTable());
        } else {
            Engine.m_Engine.CleanTrack();
            // Other modes open RepeatRaceScreen with the translated play-again text.
            UIScreen.SetCurrentScreen(new RepeatRaceScreen(null, ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PLAY_AGAIN"), -13487558, null, 0, 100L));
        }
        return true;
    }

    public boolean rightSoftButton() {
        return false;
    }

    public void updateList() {
        clearList();
        // Row i comes from the i-th entry of Engine.players, so list order is taken as finishing
        // order and row 0 is shown as 1.
        for (int i = 0; i < Engine.players.size(); i++) {
            Kart k = (Kart) Engine.players.elementAt(i);
            append(ApplicationData.defaultFont.encodeDynamicString(new StringBuilder(String.valueOf(i + 1)).append(". ").toString()), 0);
            append(k.getNick(), 1);
            int id = k.getDriverID() / 2;
            // The first row shows its total time as is. Other rows get a '+' before their time, or
            // a '-' when totalTime equals 99999999.
            if (i == 0) {
                append(ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(k.totalTime)), 2);
            } else if (k.totalTime == 99999999L) {
                append(ApplicationData.defaultFont.encodeDynamicString("-"), 2);
            } else {
                append(new StringBuilder(String.valueOf(ApplicationData.defaultFont.encodeDynamicString("+"))).append(ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(k.totalTime))).toString(), 2);
            }
            // Points are read by row index, so positionPoints, and positionToMoney in career mode,
            // need at least as many entries as there are players.
            int points = Career.positionPoints[i];
            append(ApplicationData.defaultFont.encodeDynamicString("" + points), 3);
            // In career mode the score is stored by race and driver ID. Only the local player's
            // kart adds positionToMoney to Career.points, a change SelectTrack_Season's draw
            // detects and shows.
            if (SelectGameMode.selectedGameMode == 1) {
                Career.racesScore[Career.raceID][k.getDriverID()] = Career.positionPoints[i];
                if (k == Engine.getLocalPlayer()) {
                    Career.points += Career.positionToMoney[i];
                }
            }
        }
    }
}
