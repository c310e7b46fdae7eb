/*
 * Holds the whole career state of the game as static fields: race scores per track and team, wins,
 * unlocked karts and tracks, the player's points, the four player karts and their upgrade tables.
 * It also turns 0..1 ratings into kart and bot driving values by blending between fixed bounds.
 * reset and resetDoNotClearUnlocks rebuild the karts through initializePlayerKarts, which must run
 * before serialize or deSerialize because both call into every entry of playerKarts. writeToStore
 * and readFromStore move the same field sequence through a BGStore record named "Career", so
 * serialize and deSerialize must stay in the same order.
 */
package calsalio.gui;

import calsalio.core.Log;
import calsalio.engine.CareerKart;
import calsalio.engine.Engine;
import calsalio.engine.KartUpgrades;
import calsalio.engine.Upgrade;
import calsalio.quadbikespro.wrap.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * All members are static, so every screen that touches Career shares one copy of this state.
 */
public class Career
{
	
	/* ---------------------------------------------------------------- */
	/* class constants and initialization */
	/* ---------------------------------------------------------------- */
	public static final int NUM_KARTS = 3;
	/**
	 * Points the player starts with; reset and resetDoNotClearUnlocks both put points back to this
	 * value.
	 */
	public static final int __START_POINTS__ = 100;

	public static final int NR_OF_CHASMPIONSHIPS_GP = 11;
	public static final int NR_OF_TUTORIAL_USERS = 1;
	/**
	 * Counts the tutorial as one extra slot on top of the 11 grand prix, giving 12.
	 */
	public static final int NR_OF_CHASMPIONSHIPS_USERS = NR_OF_CHASMPIONSHIPS_GP + NR_OF_TUTORIAL_USERS;

	/**
	 * Tracks and grand prix share one count, so racesScore, levelWins and isTrackAvailable all
	 * have 11 entries indexed the same way.
	 */
	public static final int NR_OF_TRACKS = NR_OF_CHASMPIONSHIPS_GP;
	public static final int NR_OF_TEAMS = 12;

	/**
	 * teamID, driverID and lapNo are saved and loaded, and reset puts them back to 0, 0 and 3.
	 */
	public static int teamID = 0;
	public static int driverID = 0;
	public static int lapNo = 3;

	/**
	 * stores information containing current championship
	 */
	public static int raceID = 0;
	/**
	 * stores information containing count of victories for each level
	 */
	public static int[] levelWins = new int[NR_OF_CHASMPIONSHIPS_GP];
	/**
	 * stores information containing count of victories during all seasons
	 */
	public static int seasonWins = 0;
	/**
	 * points awarded for each race position
	 *                position 1 - position 10
	 */
	public static final int[] positionPoints = {21,    19,     17,     14,     11,      8 ,     6 ,   4,   2,    1,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Indexed by level through getPolepositionTime; the values are longs and the first entry is
	 * 43000.
	 */
	public static final long[] polePositionTime = {43000, 35000, 27000, 30000, 35500, 44000, 40000, 65000, 48000, 44000, 32000, 44000, 10, 10, 10, 10, 10, 10, 10};

	/**
	 * Twelve entries, one per team, matching NR_OF_TEAMS.
	 */
	public static final String[] countryImageNames = new String[]{"/flag_1.png", "/flag_2.png", "/flag_4.png", "/flag_3.png", "/flag_5.png", "/flag_2.png", "/flag_1.png", "/flag_3.png", "/flag_4.png", "/flag_2.png", "/flag_3.png", "/flag_4.png"};
	/**
	 * store total race score for each race stage
	 * first index is the track, second the team
	 */
	public static int[][] racesScore = new int[NR_OF_TRACKS][NR_OF_TEAMS];
	/**
	 * Money awarded for each position in a race.
	 * Length is bigger by one than the count of racers.
	 */
	public static int[] positionToMoney = {200, 180, 160, 140, 120, 100, 80, 50, 40, 30, 20, 10, 0};
	/**
	 * karts bought by player,
	 * player must find upgrade menu to change them
	 */
	public static boolean[] isKartAvailable = new boolean[NUM_KARTS + 1];

	/**
	 * Kart 0 starts owned so the player always has a kart before buying any.
	 */
	static
	{
		isKartAvailable[0] = true;
	}

	/**
	 * Negative codes returned by upgradeKart in place of a level index.
	 */
	public static final int ERROR_NO_MORE_UPGRADES = -1;
	public static final int ERROR_NO_ENOUGH_MONEY = -2;
	/**
	 * true if track is unlocked
	 */
	public static boolean[] isTrackAvailable = new boolean[NR_OF_TRACKS];

	/**
	 * Marks tracks 1 to 10 as open when the class loads, leaving track 0 closed; reset later sets
	 * the opposite, opening only track 0.
	 */
	static
	{
		isTrackAvailable[1] = true;
		isTrackAvailable[2] = true;
		isTrackAvailable[3] = true;
		isTrackAvailable[4] = true;
		isTrackAvailable[5] = true;
		isTrackAvailable[6] = true;
		isTrackAvailable[7] = true;
		isTrackAvailable[8] = true;
		isTrackAvailable[9] = true;
		isTrackAvailable[10] = true;
	}

	/**
	 * Indexed like playerKarts; kart 0 costs nothing because it is owned from the start.
	 */
	public static int[] kartCosts = {0, 2500, 4000, 7000};
	/**
	 * Each slot holds a team id at its qualification position, so findQualificationPosForDriver
	 * searches it by value.
	 */
	public static int[] qualificationPos = new int[Career.NR_OF_TEAMS];
	/**
	 * Entries stay null until initializePlayerKarts fills all four slots.
	 */
	public static CareerKart[] playerKarts = new CareerKart[NUM_KARTS + 1];

	/**
	 * currently selected kart index
	 */
	public static int currentKart = 0;
	/**
	 * flag which is set on when we are doing qualification round
	 */
	public static boolean isQualificationRound = true;
	/**
	 * position of last qualification round, used in race qualification
	 */
	public static int lastQualificationRoundPosition = 0;
	/*
	* Minimal and maximal influence of karts parameters on gameplay, must be set by someone worthy
	*/
	public static float absoluteMaxAcceleration = 1.3f;

	/**
	 * Each Min and Max pair bounds one blend in the getters below; a percent of 0 gives Min and 1
	 * gives Max.
	 */
	public static float absoluteMinAcceleration = 0.8f;
	public static float absoluteMaxBreaking = 1.0f;
	public static float absoluteMinBreaking = 0.2f;
	public static float absoluteMaxSpeed = 2.7f;
	public static float absoluteMinSpeed = 2.0f;
	public static float absoluteMaxHandling = 140.0f;
	public static float absoluteMinHandling = 60.0f;
	public static float absoluteMinNitro = 0.1f;
	public static float absoluteMaxNitro = 0.4f;
	/**
	 * define acceleration for each bot level as a pair of values,
	 * interpolated by the bot's position
	 */
	private static float[][] botLevelsAcceleration
		= new float[][]
		{
			{0.11f, 0.240f}, {0.115f, 0.242f}, {0.120f, 0.244f}, {0.125f, 0.246f}, {0.134f, 0.248f}, {0.135f, 0.250f},
			{0.140f, 0.252f}, {0.145f, 0.254f}, {0.150f, 0.256f}, {0.155f, 0.258f}, {0.160f, 0.26f}, {0.165f, 0.262f},
			{0.170f, 0.264f}, {0.175f, 0.266f}, {0.180f, 0.268f}, {0.185f, 0.270f}, {0.190f, 0.270f}, {0.200f, 0.270f}, {0.210f, 0.272f}
		};
	/**
	 * define top speeds for each bot level as a pair of values,
	 * interpolated by the bot's position
	 */
	private static float[][] botLevelsMaxSpeed
		= new float[][]
		{
			{-1.00f, -1.20f}, {-1.02f, -1.23f}, {-1.04f, -1.26f}, {-1.07f, -1.30f}, {-1.12f, -1.37f}, {-1.14f, -1.40f},
			{-1.16f, -1.40f}, {-1.18f, -1.43f}, {-1.20f, -1.46f}, {-1.23f, -1.48f}, {-1.26f, -1.50f}, {-1.30f, -1.53f},
			{-1.35f, -1.56f}, {-1.37f, -1.58f}, {-1.40f, -1.60f}, {-1.45f, -1.64f}, {-1.47f, -1.67f}, {-1.50f, -1.70f}, {-1.53f, -1.73f}, {-1.56f, -1.76f}
		};
	/**
	 * Also serves as the player's money: upgradeKart spends it.
	 */
	public static int points = __START_POINTS__;

	/**
	 * UPGRADES - available upgrades for each player kart
	 */
	public static KartUpgrades[] kartUpgrades = new KartUpgrades[NUM_KARTS + 1];

	/* ---------------------------------------------------------------- */
	/* implementation  */
	/* ---------------------------------------------------------------- */

	public static float getTopAccel(final float percent)
	{
		// Linear blend from absoluteMinAcceleration to absoluteMaxAcceleration; for example
		// percent 0.5 gives 1.3*0.5 + 0.5*0.8 = 1.05.
		return absoluteMaxAcceleration * percent + (1 - percent) * absoluteMinAcceleration;
	}

	/**
	 * @param percent from interval [0...1] which defines the result value
	 * @return value from interval [Max...Min]
	 */
	public static float getTopSpeed(final float percent)
	{
		// Same blend on speed; percent 0.5 gives 2.7*0.5 + 0.5*2.0 = 2.35.
		return absoluteMaxSpeed * percent + (1 - percent) * absoluteMinSpeed;
	}

	/**
	 * @param percent from interval [0...1] which defines the result value
	 * @return value from interval [Max...Min]
	 */
	public static float getBreaking(final float percent)
	{
		// Percent 0 gives 0.2 and percent 1 gives 1.0.
		return absoluteMaxBreaking * percent + (1 - percent) * absoluteMinBreaking;
	}

	/**
	 * @param percent from interval [0...1] which defines the result value
	 * @return value from interval [Max...Min]
	 */
	public static float getNitro(final float percent)
	{
		// Percent 0.5 gives 0.4*0.5 + 0.5*0.1 = 0.25.
		return absoluteMaxNitro * percent + (1 - percent) * absoluteMinNitro;
	}

	/**
	 * @param percent from interval [0...1] which defines the result value
	 * @return value from interval [Max...Min]
	 */
	public static float getTurning(final float percent, final float drift)
	{
		// The result depends only on percent; 0.5 gives 140*0.5 + 0.5*60 = 100.
		return absoluteMaxHandling * percent + (1 - percent) * absoluteMinHandling;
	}

	/**
	 * True when every level that Engine reports as summer has at least one win; if no level is
	 * summer the loop never returns early and the result is true.
	 */
	public static boolean checkSummerAchievement()
	{
		for (int i = 0; i < levelWins.length; i++)
		{
			//check only summer levels and if we have no win, return false
			if (Engine.isItSummer(i) && levelWins[i] == 0)
				return false;
		}

		return true;
	}

	/**
	 * finds qualification positiong for desired team
	 *
	 * @param teamId
	 * @return if team not found, returns -1
	 */
	public static int findQualificationPosForDriver(final int teamId)
	{
		// Returns the first slot holding teamId; since the array starts as zeros, team 0 matches
		// slot 0 until positions are filled in.
		for (int i = 0; i < qualificationPos.length; i++)
		{
			if (qualificationPos[i] == teamId)
				return i;
		}

		return -1;
	}

	/**
	 * adds points to total count of games points
	 *
	 * @param addPoints
	 */
	public static void addPoints(final int addPoints)
	{
		// No bound is applied, so a negative argument lowers points and the total may drop below
		// zero.
		points += addPoints;
	}

	/**
	 * level picks the point between the pair, bot picks the row, so bot must be below 19, the row
	 * count of botLevelsAcceleration.
	 */
	public static float getBotAcceleration(final int level, final int bot)
	{
		// weight of the second value falls from 1 to 0 as the position grows
		float weight = 1 - level / 23.0f;
		// Example with level 11 and bot 2: weight = 1 - 11/23 is about 0.5217, giving 0.244*0.5217
		// + 0.4783*0.120, about 0.1847; a level above 23 makes the weight negative and carries the
		// result past the first value.
		return botLevelsAcceleration[bot][1] * weight + (1 - weight) * botLevelsAcceleration[bot][0];
	}

	/**
	 * Sums racesScore for one team over the inclusive range startRace to endRace, so equal bounds
	 * return a single race's score.
	 */
	public static int getPointsForPlayer(final int team, final int startRace, final int endRace)
	{
		int points = 0;
		for (int i = startRace; i <= endRace; i++)
			points += racesScore[i][team];

		return points;
	}

	/**
	 * Same weighting as getBotAcceleration, but this table has 20 rows, so bot may go up to 19;
	 * level 0 returns the second value, e.g. -1.20 for bot 0.
	 */
	public static float getBotMaxSpeed(final int level, final int bot)
	{
		// weight of the second value falls from 1 to 0 as the position grows
		float weight = 1 - level / 23.0f;
		return botLevelsMaxSpeed[bot][1] * weight + (1 - weight) * botLevelsMaxSpeed[bot][0];
	}

	/**
	 * determines if player fineshed all champoionships successfully
	 *
	 * @return true if true
	 */
	public static boolean isChampionshipsFinished()
	{
		// Finished once the last track index has been reached.
		return raceID >= NR_OF_TRACKS - 1;
	}

	/**
	 * Restarts career progress while keeping racesScore, levelWins, seasonWins and the kart and
	 * track unlocks; the karts are rebuilt, so their upgrade levels start over.
	 */
	public static void resetDoNotClearUnlocks()
	{
		// -1 means no race has been run yet, so getSummaryPointsForPlayer's loop from 0 to raceID
		// does nothing and returns 0.
		raceID = -1;
		points = __START_POINTS__;

		teamID = 0;
		driverID = 0;
		lapNo = 3;

		isQualificationRound = true;

		// Also rebuilds kartUpgrades, because initializePlayerKarts calls
		// initializeUpgradesDatabase first.
		initializePlayerKarts();
	}

	/**
	 * clears all championships and unlocks
	 */
	public static void reset()
	{
		// team results
		for (int raceIndex = 0; raceIndex < NR_OF_TRACKS; raceIndex++)
		{
			// Clears the score of every team on this track; levelWins shares the track index, so
			// it is cleared in the same loop.
			for (int teamIndex = 0; teamIndex < NR_OF_TEAMS; teamIndex++)
				racesScore[raceIndex][teamIndex] = 0;

			levelWins[raceIndex] = 0;
		}

		// seasonWins is not touched here and keeps its value.
		raceID = -1;

		// unlocks
		isKartAvailable[0] = true;
		// Karts 1 to 3 become unowned again, leaving only kart 0.
		isKartAvailable[1] = false;
		isKartAvailable[2] = false;
		isKartAvailable[3] = false;

		// Opens only track 0 and closes every other one.
		for (int i = 0; i < isTrackAvailable.length; i++)
			isTrackAvailable[i] = (i == 0);

		points = __START_POINTS__;

		teamID = 0;
		driverID = 0;
		lapNo = 3;

		isQualificationRound = true;

		// Replaces all four kart objects, discarding any upgrades that were bought.
		initializePlayerKarts();
	}

	/**
	 * Fills kartUpgrades and playerKarts slots 0 to 3; kart index k in playerKarts uses the
	 * upgrade table at the same index k.
	 */
	public static void initializePlayerKarts()
	{
		initializeUpgradesDatabase();

		// Each higher kart index starts with larger values for all three arguments.
		playerKarts[0] = new CareerKart(/*maxA*/0.2f, /*maxS*/0.1f, /*nitro*/0.1f);
		playerKarts[1] = new CareerKart(/*maxA*/0.4f, /*maxS*/0.3f, /*nitro*/0.3f);
		playerKarts[2] = new CareerKart(/*maxA*/0.6f, /*maxS*/0.5f, /*nitro*/0.6f);
		playerKarts[3] = new CareerKart(/*maxA*/0.8f, /*maxS*/0.7f, /*nitro*/0.8f);
	}

	/**
	 * Builds one Upgrade[][] per kart; the outer index is the upgradeType used by upgradeKart,
	 * getNextUpgrade and getUpgradeCost, and the inner index is the tier.
	 */
	public static void initializeUpgradesDatabase()
	{
		// Post-incremented after each table, so the four tables land in slots 0, 1, 2 and 3 in the
		// order they are built.
		int i = 0;

		// Six rows of four tiers each; in every row the last constructor argument equals the
		// tier's index within that row.
		Upgrade[][] uKart0 =
			{
				{
					new Upgrade(50, new float[]{
						0.01f, 0f, 0f}, 1, 0),
					new Upgrade(100, new float[]{
						0.01f, 0f, 0f}, 1, 1),
					new Upgrade(130, new float[]{
						0.01f, 0f, 0f}, 1, 2),
					new Upgrade(150, new float[]{
						0.01f, 0f, 0f}, 1, 3),
				},//max acceleration
				{
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 2, 0),
					new Upgrade(300, new float[]{
						0f, 0f, 0.05f}, 2, 1),
					new Upgrade(350, new float[]{
						0f, 0f, 0.05f}, 2, 2),
					new Upgrade(400, new float[]{
						0f, 0f, 0.05f}, 2, 3)
				},//controlls
				{
					new Upgrade(100, new float[]{
						0f, 0.02f, 0f}, 3, 0),
					new Upgrade(120, new float[]{
						0f, 0.02f, 0f}, 3, 1),
					new Upgrade(140, new float[]{
						0f, 0.02f, 0f}, 3, 2),
					new Upgrade(180, new float[]{
						0f, 0.02f, 0f}, 3, 3)
				},//breaking
				{
					new Upgrade(100, new float[]{
						0.05f, 0f, 0f}, 0, 0),
					new Upgrade(150, new float[]{
						0.05f, 0f, 0f}, 0, 1),
					new Upgrade(200, new float[]{
						0.05f, 0f, 0f}, 0, 2),
					new Upgrade(250, new float[]{
						0.05f, 0f, 0f}, 0, 3)
				},//max speed
				{
					new Upgrade(100, new float[]{
						0.02f, 0f, 0.01f}, 4, 0),
					new Upgrade(150, new float[]{
						0.02f, 0f, 0.01f}, 4, 1),
					new Upgrade(200, new float[]{
						0.02f, 0f, 0.01f}, 4, 2),
					new Upgrade(250, new float[]{
						0.02f, 0f, 0.01f}, 4, 3),
				},//traction
				{
					new Upgrade(100, new float[]{
						0f, 0.1f, 0f}, 5, 0),
					new Upgrade(150, new float[]{
						0f, 0.1f, 0f}, 5, 1),
					new Upgrade(200, new float[]{
						0f, 0.1f, 0f}, 5, 2),
					new Upgrade(250, new float[]{
						0f, 0.1f, 0f}, 5, 3),
				}, //nitro
			};
		// Stored at index 0, matching playerKarts[0].
		Career.kartUpgrades[i++] = new KartUpgrades(uKart0);

		// Same six-row layout as kart 0, but with different float arrays in several rows.
		Upgrade[][] uKart1 =
			{
				{
					new Upgrade(50, new float[]{
						0f, 0.02f, 0f}, 1, 0),
					new Upgrade(100, new float[]{
						0f, 0.02f, 0f}, 1, 1),
					new Upgrade(130, new float[]{
						0f, 0.02f, 0f}, 1, 2),
					new Upgrade(150, new float[]{
						0f, 0.02f, 0f}, 1, 3),
				},//max acceleration
				{
					new Upgrade(200, new float[]{
						0.05f, 0f, 0f}, 2, 0),
					new Upgrade(300, new float[]{
						0.05f, 0f, 0f}, 2, 1),
					new Upgrade(350, new float[]{
						0.05f, 0f, 0f}, 2, 2),
					new Upgrade(400, new float[]{
						0.05f, 0f, 0f}, 2, 3)
				},//controlls
				{
					new Upgrade(100, new float[]{
						0f, 0.05f, 0f}, 3, 0),
					new Upgrade(120, new float[]{
						0f, 0.05f, 0f}, 3, 1),
					new Upgrade(140, new float[]{
						0f, 0.05f, 0f}, 3, 2),
					new Upgrade(180, new float[]{
						0f, 0.05f, 0f}, 3, 3)
				},//breaking
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 0, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 0, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 0, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 0, 3)
				},//max speed
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 4, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 4, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 4, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 4, 3),
				},//traction
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 5, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 5, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 5, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 5, 3),
				}, //nitro
			};
		// Stored at index 1.
		Career.kartUpgrades[i++] = new KartUpgrades(uKart1);

		Upgrade[][] uKart2 =
			{
				{
					new Upgrade(50, new float[]{
						0f, 0.02f, 0f}, 1, 0),
					new Upgrade(100, new float[]{
						0f, 0.02f, 0f}, 1, 1),
					new Upgrade(130, new float[]{
						0f, 0.02f, 0f}, 1, 2),
					new Upgrade(150, new float[]{
						0f, 0.02f, 0f}, 1, 3),
				},//max acceleration
				{
					new Upgrade(200, new float[]{
						0.05f, 0f, 0f}, 2, 0),
					new Upgrade(300, new float[]{
						0.05f, 0f, 0f}, 2, 1),
					new Upgrade(350, new float[]{
						0.05f, 0f, 0f}, 2, 2),
					new Upgrade(400, new float[]{
						0.05f, 0f, 0f}, 2, 3)
				},//controlls
				{
					new Upgrade(100, new float[]{
						0f, 0.05f, 0f}, 3, 0),
					new Upgrade(120, new float[]{
						0f, 0.05f, 0f}, 3, 1),
					new Upgrade(140, new float[]{
						0f, 0.05f, 0f}, 3, 2),
					new Upgrade(180, new float[]{
						0f, 0.05f, 0f}, 3, 3)
				},//breaking
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 0, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 0, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 0, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 0, 3)
				},//max speed
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 4, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 4, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 4, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 4, 3),
				},//traction
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 5, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 5, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 5, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 5, 3),
				}, //nitro
			};
		// Stored at index 2; its rows have the same values as kart 1.
		Career.kartUpgrades[i++] = new KartUpgrades(uKart2);

		// the fourth kart's upgrades
		Upgrade[][] uKart3 =
			{
				{
					new Upgrade(50, new float[]{
						0f, 0.02f, 0f}, 1, 0),
					new Upgrade(100, new float[]{
						0f, 0.02f, 0f}, 1, 1),
					new Upgrade(130, new float[]{
						0f, 0.02f, 0f}, 1, 2),
					new Upgrade(150, new float[]{
						0f, 0.02f, 0f}, 1, 3),
				},//max acceleration
				{
					new Upgrade(200, new float[]{
						0.05f, 0f, 0f}, 2, 0),
					new Upgrade(300, new float[]{
						0.05f, 0f, 0f}, 2, 1),
					new Upgrade(350, new float[]{
						0.05f, 0f, 0f}, 2, 2),
					new Upgrade(400, new float[]{
						0.05f, 0f, 0f}, 2, 3)
				},//controlls
				{
					new Upgrade(100, new float[]{
						0f, 0.05f, 0f}, 3, 0),
					new Upgrade(120, new float[]{
						0f, 0.05f, 0f}, 3, 1),
					new Upgrade(140, new float[]{
						0f, 0.05f, 0f}, 3, 2),
					new Upgrade(180, new float[]{
						0f, 0.05f, 0f}, 3, 3)
				},//breaking
				{
					new Upgrade(100, new float[]{
						0f, 0f, 0.05f}, 0, 0),
					new Upgrade(150, new float[]{
						0f, 0f, 0.05f}, 0, 1),
					new Upgrade(200, new float[]{
						0f, 0f, 0.05f}, 0, 2),
					new Upgrade(250, new float[]{
						0f, 0f, 0.05f}, 0, 3)
				},//max speed
			};
		// Stored at index 3; this table has only four rows, so upgradeType for kart 3 must stay
		// below 4.
		Career.kartUpgrades[i++] = new KartUpgrades(uKart3);
	}

	/**
	 * level must be a valid track index from 0 to 10; there is no matching lock method.
	 */
	public static void unlockTrack(final int level)
	{
		isTrackAvailable[level] = true;
	}

	/**
	 * Shares its name with the array field it reads.
	 */
	public static boolean isTrackAvailable(final int level)
	{
		return isTrackAvailable[level];
	}

	public static boolean isKartAvailable(final int id)
	{
		return isKartAvailable[id];
	}

	/**
	 * Reads fields in exactly the order serialize writes them, so any change to one must be made
	 * to the other. playerKarts must already hold objects, as each one reads its own part of the
	 * stream.
	 */
	public static void deSerialize(final DataInputStream inputStream) throws IOException
	{

		// application specific data
		teamID = inputStream.readInt();
		driverID = inputStream.readInt();
		lapNo = inputStream.readInt();

		// Six ints come first, 24 bytes, before the 132 racesScore ints (11 tracks by 12 teams).
		raceID = inputStream.readInt();
		seasonWins = inputStream.readInt();
		points = inputStream.readInt();
		// teams results
		for (int trackIndex = 0; trackIndex < NR_OF_TRACKS; trackIndex++)
		{
			for (int teamIndex = 0; teamIndex < NR_OF_TEAMS; teamIndex++)
			{
				// Filled track by track, each track holding all 12 team scores in order.
				racesScore[trackIndex][teamIndex] = inputStream.readInt();
			}
		}

		// Eleven ints; with the six header ints and racesScore that makes 149 ints, 596 bytes.
		for (int i = 0; i < levelWins.length; i++)
			levelWins[i] = inputStream.readInt();

		// Four single-byte booleans, one per kart.
		isKartAvailable[0] = inputStream.readBoolean();
		isKartAvailable[1] = inputStream.readBoolean();
		isKartAvailable[2] = inputStream.readBoolean();
		isKartAvailable[3] = inputStream.readBoolean();

		// Eleven more booleans, bringing the fixed part to 611 bytes before the kart data.
		for (int i = 0; i != isTrackAvailable.length; i++)
			isTrackAvailable[i] = inputStream.readBoolean();

		// All four karts read their own data in index order.
		for (int i = 0; i != playerKarts.length; i++)
		{
			playerKarts[i].deSerialize(inputStream);
		}

		// LoadingLevelScreen's data comes last, so it must also be written last in serialize.
		LoadingLevelScreen.deSerialize(inputStream);

		Log.DEBUG_LOG(16, "Career data deSerialized");
	}

	/**
	 * Writes the sequence that deSerialize reads: six ints, the score grid, levelWins, kart and
	 * track flags, each kart, then LoadingLevelScreen.
	 */
	public static void serialize(final DataOutputStream outputStream) throws IOException
	{

		// progress information
		outputStream.writeInt(teamID);
		// Order after teamID is driverID, lapNo, raceID, seasonWins, points, matching the reads.
		outputStream.writeInt(driverID);
		outputStream.writeInt(lapNo);

		outputStream.writeInt(raceID);
		outputStream.writeInt(seasonWins);
		outputStream.writeInt(points);
		// teams results
		for (int trackIndex = 0; trackIndex < NR_OF_TRACKS; trackIndex++)
		{
			for (int teamIndex = 0; teamIndex < NR_OF_TEAMS; teamIndex++)
			{
				outputStream.writeInt(racesScore[trackIndex][teamIndex]);
			}
		}

		// Written after the whole score grid, before any boolean.
		for (int i = 0; i < levelWins.length; i++)
			outputStream.writeInt(levelWins[i]);

		// unlocks
		outputStream.writeBoolean(isKartAvailable[0]);
		outputStream.writeBoolean(isKartAvailable[1]);
		outputStream.writeBoolean(isKartAvailable[2]);
		outputStream.writeBoolean(isKartAvailable[3]);

		// One byte per track, all eleven tracks.
		for (int i = 0; i != isTrackAvailable.length; i++)
			outputStream.writeBoolean(isTrackAvailable[i]);

		// Throws NullPointerException if initializePlayerKarts has not run.
		for (int i = 0; i != playerKarts.length; i++)
		{
			playerKarts[i].serialize(outputStream);
		}

		// Must stay the final write to match deSerialize.
		LoadingLevelScreen.serialize(outputStream);

		Log.DEBUG_LOG(16, "Career data serialized");
	}

	/**
	 * Saves the career into the store named "Career"; nothing is saved while Engine.m_Engine is
	 * null.
	 */
	public static void writeToStore()
	{
		if (Engine.m_Engine != null)
		{
			// Uses the same record name that readFromStore opens.
			BGStore bgStore = BGStore.openStoreToWrite("Career");
			try
			{
				// The store is closed only after serialize returns normally; an IOException is
				// logged and not rethrown.
				serialize(bgStore.getOutStream());
				bgStore.close();
			}
			catch (IOException e)
			{
				Log.DEBUG_LOG(4, "Serialization of Career failed!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the career from the "Career" store, leaving the current static values as they are when
	 * there is no engine, no store or no data.
	 */
	public static void readFromStore()
	{
		if (Engine.m_Engine != null)
		{
			// A null result means there is nothing to read, which the next check handles.
			BGStore bgStore = BGStore.openStoreToRead("Career");

			if (bgStore != null)
			{
				try
				{
					DataInputStream stream = bgStore.getInStream();
					// An empty or missing stream skips loading, so a first run keeps the defaults
					// set by the static blocks.
					if (stream != null && stream.available() > 0)
					{
						deSerialize(stream);
					}

					// Reached when deSerialize succeeds or was skipped; an IOException jumps to
					// the log below instead.
					bgStore.close();
				}
				catch (IOException e)
				{
					Log.DEBUG_LOG(4, "Serialization of Career failed!");
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * currentLevel indexes polePositionTime directly, so it must lie within that array's 19
	 * entries.
	 */
	public static long getPolepositionTime(final int currentLevel)
	{
		return polePositionTime[currentLevel];
	}

	/**
	 * Buys the next tier of one upgrade type for one kart. Returns the new tier index on success,
	 * ERROR_NO_ENOUGH_MONEY or ERROR_NO_MORE_UPGRADES otherwise; on an error nothing changes.
	 */
	public static int upgradeKart(final int kartType, final int upgradeType, final boolean ignoreFunds)
	{
		// upgradeLevels holds the tier already bought, so the tier to buy is one past it.
		int nextUpgradeId = playerKarts[kartType].upgradeLevels[upgradeType];
		Upgrade[] uType = kartUpgrades[kartType].upgrades[upgradeType];

		int nextUpgradeLevel = nextUpgradeId + 1;

		// Once the last tier is bought, level + 1 equals the row length and the method reports no
		// more upgrades.
		if (nextUpgradeLevel < uType.length)
		{
			Upgrade upgrade = uType[nextUpgradeLevel];

			// Example: with 100 points and a cost of 150 the result is -2; with ignoreFunds true
			// the purchase goes ahead and points becomes -50.
			if (upgrade.cost > points && ignoreFunds == false) //not enough money
				nextUpgradeLevel = Career.ERROR_NO_ENOUGH_MONEY;
			else
			{
				//buy
				points -= upgrade.cost;

				// The level is raised before the upgrade's effect is applied, so the kart's stored
				// level already counts this tier.
				playerKarts[kartType].upgradeLevels[upgradeType]++;
				playerKarts[kartType].applyUpgrade(upgrade);
			}
		}
		else
			nextUpgradeLevel = Career.ERROR_NO_MORE_UPGRADES;

		// On success this is the tier index just bought, which is zero or more and never clashes
		// with the negative codes.
		return nextUpgradeLevel;
	}

	/**
	 * Returns the tier upgradeKart would buy next, or null when the row is used up.
	 */
	public static Upgrade getNextUpgrade(final int kartType, final int upgradeType)
	{
		KartUpgrades kartUpgrades = Career.kartUpgrades[kartType];
		// Same one-past-current rule as upgradeKart, so both agree on which tier is next.
		int nextUpgradeLevel = playerKarts[kartType].upgradeLevels[upgradeType] + 1;

		if (nextUpgradeLevel < kartUpgrades.upgrades[upgradeType].length)
			return kartUpgrades.upgrades[upgradeType][nextUpgradeLevel];
		else
			return null;
	}

	/**
	 * Gives the cost of the next tier, or -1 when none is left, the same value as
	 * ERROR_NO_MORE_UPGRADES.
	 */
	public static int getUpgradeCost(final int kartType, final int upgradeType)
	{
		int actualUpgradeLv = playerKarts[kartType].upgradeLevels[upgradeType];
		Upgrade[] uType = kartUpgrades[kartType].upgrades[upgradeType];

		// Same bounds test as upgradeKart, so a tier priced here is one that upgradeKart can still
		// buy.
		if (actualUpgradeLv + 1 < uType.length)
		{
			Upgrade upgrade = uType[actualUpgradeLv + 1];
			return upgrade.cost;
		}
		else
			return -1;

	}

	/**
	 * Returns the tier already bought for this type, as raised by upgradeKart.
	 */
	public static int getUpgradeLevel(final int kartType, final int upgradeType)
	{
		return (playerKarts[kartType].upgradeLevels[upgradeType]);
	}

	/**
	 * Returns the stored row itself, so writes to its elements change the upgrade table.
	 */
	public static Upgrade[] getAvailableUpgrades(int kartType, final int upgradeType)
	{
		return kartUpgrades[kartType].upgrades[upgradeType];
	}

	/**
	 * i must lie from 0 to 3.
	 */
	public static CareerKart getKart(final int i)
	{
		return playerKarts[i];
	}

	/**
	 * Totals one team's score over races 0 to raceID inclusive; with raceID at -1 the loop does
	 * not run and the result is 0.
	 */
	public static int getSummaryPointsForPlayer(final int i)
	{
		int points = 0;
		// For example raceID 2 adds racesScore[0][i], racesScore[1][i] and racesScore[2][i].
		for (int t = 0; t <= raceID; t++)
		{
			points += racesScore[t][i];
		}

		return points;
	}
}
