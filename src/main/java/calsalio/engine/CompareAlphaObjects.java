package calsalio.engine;

import calsalio.graphic3d.CGCamera;

import java.util.Comparator;

/**
 * Orders transparent GameObjects from the farthest from the camera to the nearest, so nearer ones
 * blend over farther ones.
 */
public class CompareAlphaObjects implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		return Float.compare(distance(((GameObject) o2).getPosition()), distance(((GameObject) o1).getPosition()));
	}

	private static float distance(float[] p)
	{
		float dx = p[0] - CGCamera.m_fCameraX;
		float dy = p[1] - CGCamera.m_fCameraY;
		float dz = p[2] - CGCamera.m_fCameraZ;
		return dx * dx + dy * dy + dz * dz;
	}
}
