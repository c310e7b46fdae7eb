package calsalio.engine;

/**
 * Control points of the bands along the road. A level's band points come from its track slots
 * (Road keeps them), so caching the level objects has nothing of its own to prepare here.
 */
public class BandsControlPoints
{
	public void initialize()
	{
	}
}
