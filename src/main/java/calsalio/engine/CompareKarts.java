package calsalio.engine;

import java.util.Comparator;

/**
 * Race order: karts that finished every lap come first, by total time; the others by laps, then
 * track segment, then the nearer to the next segment.
 */
public class CompareKarts implements Comparator
{
	private final int maxNumLaps;
	private final int numTracks;

	public CompareKarts(int maxNumLaps, int numTracks)
	{
		this.maxNumLaps = maxNumLaps;
		this.numTracks = numTracks;
	}

	public int compare(Object o1, Object o2)
	{
		Kart a = (Kart) o1;
		Kart b = (Kart) o2;
		boolean aFinished = a.numFinishedLaps >= maxNumLaps;
		boolean bFinished = b.numFinishedLaps >= maxNumLaps;
		if (aFinished && bFinished)
			return Long.compare(a.totalTime, b.totalTime);
		if (aFinished != bFinished)
			return aFinished ? -1 : 1;
		int progressA = a.numFinishedLaps * numTracks + a.currentTrackID;
		int progressB = b.numFinishedLaps * numTracks + b.currentTrackID;
		if (progressA != progressB)
			return progressB - progressA;
		return Float.compare(a.distanceToNextTrack, b.distanceToNextTrack);
	}
}
