/*
 * Plays back a ghost kart from the previous lap's recorded positions. Static buffers are shared by
 * all instances: storeFrame appends to the current lap, swapBuffers promotes it to the previous
 * lap, and onUpdate, while playing, interpolates between the previous lap's frames by elapsed
 * time.
 */
package calsalio.engine;

import calsalio.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReplayKart extends Kart
{
	private static Replay currentLapReplay=new Replay();
	private static Replay previousLapReplay=new Replay();
	
	/**
	 * Index of the later of the two frames being interpolated; starting at 1 keeps frame-1 valid.
	 */
	int frame=1;
	boolean play=false;
	float timeFromStart=0;
	
	public static void clearCurrentReplay()
	{
		currentLapReplay = new Replay();
	}
	
	public static void reset()
	{
		currentLapReplay = new Replay();
		previousLapReplay = new Replay();
	}
	
	public static void storeFrame(float x, float y, float z, float rotation, long time, float speed)
	{
		NCU_ReplayFrameData frameData = new NCU_ReplayFrameData();
		frameData.time = (int) time;
		frameData.x = x;
		frameData.y = y;
		frameData.z = z;
		frameData.rotation = rotation;
		currentLapReplay.replayDataSet.addElement(frameData);
	}
		
	public static void swapBuffers()
	{		
		Log.DEBUG_LOG(16,"Swapping time attack buffers!");
		// An empty current lap keeps the old ghost.
		if(currentLapReplay.replayDataSet.size()>0)
		{
			Log.DEBUG_LOG(16,"Buffers swapped.Replay size="+currentLapReplay.replayDataSet.size());
			previousLapReplay = currentLapReplay;
			currentLapReplay = new Replay();
		}
	}
	
	public void deSerialize(DataInputStream in) throws IOException
	{
	}

	public int getDamage(int idx)
	{
		return 0;
	}

	public boolean isVisible()
	{
                if(UserData.ghostEnabled && previousLapReplay.replayDataSet.size() > 0)
                        return true;
                return false;
	}

	public void onNextTrack(int newID)
	{
	}

	public void onUpdate(float deltaTime)
	{
		if(play)
		{
			int numNPdifference = currentNaviPoint-Engine.getLocalPlayer().currentNaviPoint;
			float localDeltaTime = deltaTime;
			// slow the ghost down when it gets too far ahead of the player
			if(numNPdifference>4)
			{
				// Being more than four navi points ahead slows playback: six ahead halves it, and
				// five leaves it unchanged.
				localDeltaTime /= numNPdifference-4;
			}
			timeFromStart += localDeltaTime;
			// Playback needs at least three frames and stops advancing once frame reaches the
			// second-to-last index, leaving the ghost at its last position.
			if(frame<previousLapReplay.replayDataSet.size()-1)
			{
				float f;
				// Elapsed seconds are scaled by 1000 to compare with the stored frame times.
				int currentTime = (int)(timeFromStart*1000);
				NCU_ReplayFrameData frameData = (NCU_ReplayFrameData)previousLapReplay.replayDataSet.elementAt(frame);
				Log.DEBUG_LOG(16,"Rep:"+frame+","+previousLapReplay.replayDataSet.size()+","+currentTime+","+frameData.time);
				while((frameData.time<currentTime)&&frame<previousLapReplay.replayDataSet.size()-1)
				{
					frame++;					
					frameData = (NCU_ReplayFrameData)previousLapReplay.replayDataSet.elementAt(frame);
				}
				NCU_ReplayFrameData backupFrameData = (NCU_ReplayFrameData)previousLapReplay.replayDataSet.elementAt(frame-1);
					f = (float)(frameData.time-backupFrameData.time);
					
					// Blend weight between the surrounding frames: times 100 and 200 with a
					// current time of 150 give r 0.5, the midpoint.
					float r = (float)(currentTime-backupFrameData.time)/f;
					position[0] = frameData.x*r+backupFrameData.x*(1.0f-r);
					position[1] = frameData.y*r+backupFrameData.y*(1.0f-r);
					position[2] = frameData.z*r+backupFrameData.z*(1.0f-r);
					rotation = frameData.rotation*r+backupFrameData.rotation*(1.0f-r);
					// The navi point is recomputed from the blended position, which feeds the
					// slowdown check and the map dot.
					currentNaviPoint = Engine.gl.road.getNearestNaviPoint(position[0],position[2]);
					Engine.levelMap.updatePlayerDot(startID, currentNaviPoint);					
			}
		}
	}
	
	public void pause()
	{
		play = false;        
	}
	
	public void play()
	{
		play = true;        
	}

	public void serialize(DataOutputStream out) throws IOException
	{
	}    
}
