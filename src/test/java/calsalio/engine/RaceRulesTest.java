package calsalio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import calsalio.gui.Career;
import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.FileManager;
import calsalio.quadbikespro.wrap.OpenGLRenderer;
import calsalio.stubs.StandInGL;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules a race rests on: order of the karts, laps on a level, upgrades, standings, replay. */
@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest
{
	@Before
	public void setUp()
	{
		AppActivity.context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = new StandInGL();
	}

	private static Bot kart(int laps, long totalTime, int track, float distance)
	{
		Bot bot = new Bot();
		bot.numFinishedLaps = laps;
		bot.totalTime = totalTime;
		bot.currentTrackID = track;
		bot.distanceToNextTrack = distance;
		return bot;
	}

	@Test
	public void kartsAreOrderedByFinishTimeThenByProgress()
	{
		SortVector order = new SortVector(new CompareKarts(3, 10));
		Bot slowFinisher = kart(3, 70000, 0, 0);
		Bot fastFinisher = kart(3, 65000, 2, 0);
		Bot lapBehind = kart(2, 1000, 9, 0);
		Bot sameTrackFar = kart(2, 1000, 9, 50);
		Bot earlierTrack = kart(2, 1000, 4, 1);
		order.addElement(earlierTrack);
		order.addElement(sameTrackFar);
		order.addElement(slowFinisher);
		order.addElement(lapBehind);
		order.addElement(fastFinisher);
		order.sort();
		assertSame(fastFinisher, order.elementAt(0));
		assertSame(slowFinisher, order.elementAt(1));
		assertSame(lapBehind, order.elementAt(2));
		assertSame(sameTrackFar, order.elementAt(3));
		assertSame(earlierTrack, order.elementAt(4));
	}

	@Test
	public void botsDriveLapsOfALevelFileAndStopCountingAtTheFinish() throws Exception
	{
		Engine.gl = GameLevel.createFromStream(new DataInputStream(FileManager.OpenFile("/short_track1.be")));
		Road road = Engine.gl.road;
		assertEquals(12, road.getNumTracks());
		// the loop is closed: the last navigation point leads back to the first, on track 0
		NavigationPoint first = road.getNavigationPoint(0);
		assertEquals(0, first.trackID);
		assertEquals(road.getNumTracks() - 1, road.getNavigationPoint(road.getNumNPs() - 1).trackID);
		// the start line is crossed forwards into track 0, backwards into the last track
		assertEquals(0, road.intersectBoundary(first.position[0] + 1, 0, first.position[0] - 1, 0));
		assertEquals(road.getNumTracks() - 1, road.intersectBoundary(first.position[0] - 1, 0, first.position[0] + 1, 0));
		assertEquals(-1, road.intersectBoundary(-40, 0, -41, 0));

		EngineObjectsCache.init();
		Engine.kart = null;
		Engine.maxNumLaps = 2;
		Engine.players = new SortVector(new CompareKarts(2, road.getNumTracks()));
		Engine.levelMap = new LevelMap2D(12, Road.naviPoints);
		float[] start = new float[3];
		for (int i = 0; i < 2; i++)
		{
			Bot bot = new Bot();
			bot.startID = i + 1;
			Engine.gl.getStartingPosition(start, i);
			bot.setPathLRFactor(start[2]);
			bot.setPosition(start[0], 0, start[1]);
			bot.setMaxSpeed(-Career.getTopSpeed(0.3f + i * 0.4f));
			bot.setAcceleration(Career.getTopAccel(0.5f));
			Engine.players.addElement(bot);
		}
		Engine.stopAndGo = true;
		// Engine.update's steps without a player's kart: order the field, then move every kart
		for (int frame = 0; frame < 30 * 90; frame++)
		{
			Engine.players.sort();
			for (int i = 0; i < Engine.players.size(); i++)
			{
				Kart kart = (Kart) Engine.players.elementAt(i);
				kart.increaseLapTime(33);
				kart.update(1 / 30f);
			}
		}

		Kart winner = (Kart) Engine.players.elementAt(0);
		Kart second = (Kart) Engine.players.elementAt(1);
		assertEquals(2, winner.numFinishedLaps);
		assertEquals(2, second.numFinishedLaps);
		assertTrue(winner.totalTime < second.totalTime);
		assertTrue(winner.bestLapTime > 5000 && winner.bestLapTime < winner.totalTime);
	}

	@Test
	public void upgradesCostPointsAndRaiseTheKartUnlessPointsAreShort()
	{
		Career.initializePlayerKarts();
		CareerKart kart = Career.getKart(0);
		float power = kart.power;
		Upgrade next = Career.getNextUpgrade(0, 0);
		Career.points = next.cost + 10;
		assertEquals(0, Career.upgradeKart(0, 0, false));
		assertEquals(10, Career.points);
		assertEquals(power + next.addValues[0], kart.power, 1e-6f);

		Upgrade second = Career.getNextUpgrade(0, 0);
		assertEquals(1, second.level);
		assertEquals(Career.ERROR_NO_ENOUGH_MONEY, Career.upgradeKart(0, 0, false));
		assertEquals(10, Career.points);
		assertEquals(power + next.addValues[0], kart.power, 1e-6f);
	}

	@Test
	public void championshipStandingsPutTheMostPointsFirst()
	{
		SortVector standings = new SortVector(new CompareChampionshipResults());
		Bot third = kart(0, 0, 0, 0);
		third.totalPoints = 4;
		Bot first = kart(0, 0, 0, 0);
		first.totalPoints = 25;
		Bot second = kart(0, 0, 0, 0);
		second.totalPoints = 18;
		standings.addElement(third);
		standings.addElement(first);
		standings.addElement(second);
		standings.sort();
		assertSame(first, standings.elementAt(0));
		assertSame(second, standings.elementAt(1));
		assertSame(third, standings.elementAt(2));
	}

	@Test
	public void aRecordedLapIsPlayedBackBetweenItsFrames() throws Exception
	{
		Engine.gl = GameLevel.createFromStream(new DataInputStream(FileManager.OpenFile("/short_track1.be")));
		Engine.levelMap = new LevelMap2D(12, Road.naviPoints);
		Engine.kart = new Bot();
		ReplayKart.reset();
		ReplayKart.storeFrame(0, 0, 0, 0, 0, -1);
		ReplayKart.storeFrame(-10, 0, 0, 0, 1000, -1);
		ReplayKart.storeFrame(-20, 0, 4, 20, 2000, -1);
		ReplayKart.swapBuffers();

		ReplayKart ghost = new ReplayKart();
		ghost.startID = 1;
		ghost.play();
		ghost.onUpdate(0.5f);
		assertEquals(-5, ghost.getPos()[0], 1e-4f);
		ghost.onUpdate(1.0f);
		assertEquals(-15, ghost.getPos()[0], 1e-4f);
		assertEquals(2, ghost.getPos()[2], 1e-4f);
		assertEquals(10, ghost.getRotation(), 1e-4f);
	}
}
