package calsalio.engine;

/**
 * A drop on the screen glass: it grows one size every GROW_TIME ms, and CGRainSystem removes it
 * past size 2.
 */
public class CGRainDrop
{
	private static final long GROW_TIME = 400L;

	public int x;
	public int y;
	public int startSize;
	public long startTime;

	public void Step(long deltaTime)
	{
		startTime += deltaTime;
		while (startTime >= GROW_TIME)
		{
			startTime -= GROW_TIME;
			startSize++;
		}
	}
}
