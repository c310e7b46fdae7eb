package calsalio.engine;

import java.util.Comparator;

/**
 * Orders transparent GameObjects from the farthest from the camera to the nearest, so nearer ones
 * blend over farther ones.
 */
public class CompareAlphaObjects implements Comparator
{
	private final float[] camera = new float[3];

	public int compare(Object o1, Object o2)
	{
		CameraManager.getCameraPosition(camera);
		return Float.compare(distance(((GameObject) o2).getPosition()), distance(((GameObject) o1).getPosition()));
	}

	private float distance(float[] p)
	{
		return (p[0] - camera[0]) * (p[0] - camera[0]) + (p[1] - camera[1]) * (p[1] - camera[1]) + (p[2] - camera[2]) * (p[2] - camera[2]);
	}
}
