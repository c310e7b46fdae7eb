package calsalio.engine;

/**
 * A point along the road in world space, with the index of the Track segment it lies on.
 */
public class NavigationPoint
{
	public float[] position = new float[3];
	public int trackID;

	public NavigationPoint(float x, float y, float z, int trackID)
	{
		position[0] = x;
		position[1] = y;
		position[2] = z;
		this.trackID = trackID;
	}
}
