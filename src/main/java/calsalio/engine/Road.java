package calsalio.engine;

import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The road of a level: its Track segments in driving order, closed into a loop. The band slots of
 * each segment's template, placed by the segment's transform, give the left and right band points;
 * the navigation point between each pair is what the bots, the map and the positions follow. Its
 * part of the level stream is an int count, then that many Track records.
 */
public class Road
{
	private static final int VISIBLE_BEHIND = 2;
	private static final int VISIBLE_AHEAD = 6;

	public static Vector naviPoints = new Vector();
	public static Vector leftBandPoints = new Vector();
	public static Vector rightBandPoints = new Vector();

	public Vector tracks = new Vector();
	public int currentTrack = 0;

	private float lastIntersectionDOT = 0.0f;

	public static Road createFromStream(DataInputStream dis) throws IOException
	{
		naviPoints = new Vector();
		leftBandPoints = new Vector();
		rightBandPoints = new Vector();
		// the objects of the level before may hold textures freed since
		EngineObjectsCache.clearLevelObjectsCache();

		Road road = new Road();
		int count = dis.readInt();
		for (int i = 0; i < count; i++)
		{
			Track track = Track.createFromStream(dis);
			road.tracks.addElement(track);
			road.addBandPoints(track, i);
		}
		return road;
	}

	/**
	 * Places the track's band slots in the world; the first pair is also the line where the
	 * track begins.
	 */
	private void addBandPoints(Track track, int trackIndex)
	{
		MatrixF44 transform = track.getTransform();
		track.firstNPIndex = naviPoints.size();
		int count = Math.min(track.bandsLeft.size(), track.bandsRight.size());
		VectorF3 world = new VectorF3();
		for (int i = 0; i < count; i++)
		{
			MatrixF44.MatrixF44_Mul_VectorF3((VectorF3) track.bandsLeft.elementAt(i), transform, world);
			NavigationPoint left = new NavigationPoint(world.x + transform.a[12], world.y + transform.a[13], world.z + transform.a[14], trackIndex);
			MatrixF44.MatrixF44_Mul_VectorF3((VectorF3) track.bandsRight.elementAt(i), transform, world);
			NavigationPoint right = new NavigationPoint(world.x + transform.a[12], world.y + transform.a[13], world.z + transform.a[14], trackIndex);
			leftBandPoints.addElement(left);
			rightBandPoints.addElement(right);
			naviPoints.addElement(new NavigationPoint((left.position[0] + right.position[0]) / 2, (left.position[1] + right.position[1]) / 2,
					(left.position[2] + right.position[2]) / 2, trackIndex));
			if (i == 0)
			{
				System.arraycopy(left.position, 0, track.boundaryLineStart, 0, 3);
				System.arraycopy(right.position, 0, track.boundaryLineEnd, 0, 3);
			}
		}
	}

	public void clean()
	{
		tracks.removeAllElements();
		naviPoints.removeAllElements();
		leftBandPoints.removeAllElements();
		rightBandPoints.removeAllElements();
	}

	public Track getTrack(int id)
	{
		return (Track) tracks.elementAt(id);
	}

	public Track getNextTrack(int id)
	{
		return getTrack((id + 1) % tracks.size());
	}

	public int getNumTracks()
	{
		return tracks.size();
	}

	public int getCurrentTrackID()
	{
		return currentTrack;
	}

	public NavigationPoint getNavigationPoint(int id)
	{
		return (NavigationPoint) naviPoints.elementAt(id);
	}

	public int getNumNPs()
	{
		return naviPoints.size();
	}

	public int getNearestNaviPoint(float x, float z)
	{
		int nearest = 0;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < naviPoints.size(); i++)
		{
			float[] p = getNavigationPoint(i).position;
			float d = (p[0] - x) * (p[0] - x) + (p[2] - z) * (p[2] - z);
			if (d < best)
			{
				best = d;
				nearest = i;
			}
		}
		return nearest;
	}

	public boolean isTrackVisible(int id)
	{
		return getTrack(id).isVisible();
	}

	/** Makes the player's track current and shows the tracks just behind and ahead of it. */
	public void updateVisibleTracks(int trackID)
	{
		currentTrack = trackID;
		showTracksAround(trackID);
	}

	/** Shows the tracks around the start line. */
	public void initVisibleStartTracks()
	{
		showTracksAround(0);
	}

	private void showTracksAround(int trackID)
	{
		int n = tracks.size();
		for (int i = 0; i < n; i++)
		{
			int ahead = (i - trackID + n) % n;
			getTrack(i).setVisible(ahead <= VISIBLE_AHEAD || ahead >= n - VISIBLE_BEHIND);
		}
	}

	/**
	 * Where 0 is the left band and 1 the right band at the navigation point: the kart's place
	 * across the road, below 0 or above 1 outside it.
	 */
	public float distanceToBand(int naviPoint, float x, float z)
	{
		float[] l = ((NavigationPoint) leftBandPoints.elementAt(naviPoint)).position;
		float[] r = ((NavigationPoint) rightBandPoints.elementAt(naviPoint)).position;
		float dx = r[0] - l[0];
		float dz = r[2] - l[2];
		return ((x - l[0]) * dx + (z - l[2]) * dz) / (dx * dx + dz * dz);
	}

	/** The road's heading at the navigation point, as a kart rotation in degrees. */
	private static float getRoadRotation(int naviPoint)
	{
		int n = naviPoints.size();
		float[] p = ((NavigationPoint) naviPoints.elementAt(naviPoint % n)).position;
		float[] q = ((NavigationPoint) naviPoints.elementAt((naviPoint + 1) % n)).position;
		// A kart at rotation r moves along -(cos r, sin r), since forward speed is negative.
		return (float) Math.toDegrees(Math.atan2(p[2] - q[2], p[0] - q[0]));
	}

	/** Cosine of the angle between the kart's heading and the road's: below 0 facing backwards. */
	public static float getCarToRoadOrientation(float rotation, int naviPoint)
	{
		return (float) Math.cos(Math.toRadians(getRoadRotation(naviPoint) - rotation));
	}

	/** Signed angle in radians that the rotation must grow by to follow the road. */
	public static float getCarToRoadOrientation2(float rotation, int naviPoint)
	{
		double diff = Math.toRadians(getRoadRotation(naviPoint) - rotation);
		return (float) Math.atan2(Math.sin(diff), Math.cos(diff));
	}

	/**
	 * Whether the move from (x0, z0) to (x1, z1) crosses the right band (rightSide) or the left
	 * one. On a hit, getLastIntersectionDOT gives how nearly the move runs along the band.
	 */
	public boolean intersect(float x0, float z0, float x1, float z1, boolean rightSide)
	{
		Vector band = rightSide ? rightBandPoints : leftBandPoints;
		int n = band.size();
		for (int i = 0; i < n; i++)
		{
			float[] a = ((NavigationPoint) band.elementAt(i)).position;
			float[] b = ((NavigationPoint) band.elementAt((i + 1) % n)).position;
			if (segmentsCross(x0, z0, x1, z1, a[0], a[2], b[0], b[2]))
			{
				float mx = x1 - x0, mz = z1 - z0, bx = b[0] - a[0], bz = b[2] - a[2];
				lastIntersectionDOT = Math.abs(mx * bx + mz * bz)
						/ (float) Math.sqrt((mx * mx + mz * mz) * (bx * bx + bz * bz));
				return true;
			}
		}
		return false;
	}

	public float getLastIntersectionDOT()
	{
		return lastIntersectionDOT;
	}

	/**
	 * The track the move from (x0, z0) to (x1, z1) enters by crossing a track's start line, or -1.
	 * Crossing a start line backwards enters the track before it.
	 */
	public int intersectBoundary(float x0, float z0, float x1, float z1)
	{
		int n = tracks.size();
		for (int i = 0; i < n; i++)
		{
			Track track = getTrack(i);
			float[] s = track.boundaryLineStart;
			float[] e = track.boundaryLineEnd;
			if (segmentsCross(x0, z0, x1, z1, s[0], s[2], e[0], e[2]))
			{
				float side = (e[0] - s[0]) * (z1 - z0) - (e[2] - s[2]) * (x1 - x0);
				float[] next = getNavigationPoint(track.firstNPIndex).position;
				float[] after = getNavigationPoint((track.firstNPIndex + 1) % naviPoints.size()).position;
				float forward = (e[0] - s[0]) * (after[2] - next[2]) - (e[2] - s[2]) * (after[0] - next[0]);
				return (side * forward > 0) ? i : (i - 1 + n) % n;
			}
		}
		return -1;
	}

	private static boolean segmentsCross(float ax, float az, float bx, float bz, float cx, float cz, float dx, float dz)
	{
		float d1 = (dx - cx) * (az - cz) - (dz - cz) * (ax - cx);
		float d2 = (dx - cx) * (bz - cz) - (dz - cz) * (bx - cx);
		float d3 = (bx - ax) * (cz - az) - (bz - az) * (cx - ax);
		float d4 = (bx - ax) * (dz - az) - (bz - az) * (dx - ax);
		return ((d1 > 0) != (d2 > 0)) && ((d3 > 0) != (d4 > 0));
	}

	/** Draws the visible tracks, then their transparent objects from the farthest in. */
	public void render(Graphics3D graphics3d)
	{
		for (int i = 0; i < tracks.size(); i++)
		{
			if (getTrack(i).isVisible())
				getTrack(i).render(graphics3d);
		}
		Track.transparentGameObjects.sort();
		for (int i = 0; i < Track.transparentGameObjects.size(); i++)
			((GameObject) Track.transparentGameObjects.elementAt(i)).render(graphics3d);
		Track.transparentGameObjects.removeAllElements();
	}
}
