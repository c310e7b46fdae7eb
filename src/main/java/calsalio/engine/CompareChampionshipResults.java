package calsalio.engine;

import java.util.Comparator;

/**
 * Championship standings: the kart with more points first.
 */
public class CompareChampionshipResults implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		return ((Kart) o2).totalPoints - ((Kart) o1).totalPoints;
	}
}
