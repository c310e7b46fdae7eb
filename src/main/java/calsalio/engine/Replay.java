package calsalio.engine;

import java.util.Vector;

/**
 * A recorded lap: NCU_ReplayFrameData frames in time order.
 */
public class Replay
{
	public Vector replayDataSet = new Vector();
}
