package calsalio.engine;

/**
 * One recorded frame of a replay: race time in ms, position and heading.
 */
public class NCU_ReplayFrameData
{
	public int time;
	public float x;
	public float y;
	public float z;
	public float rotation;
}
