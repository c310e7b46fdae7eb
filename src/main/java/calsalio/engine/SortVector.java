package calsalio.engine;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * A Vector that sort() orders with the comparator given to the constructor.
 */
public class SortVector extends Vector
{
	private final Comparator comparator;

	public SortVector(Comparator comparator)
	{
		this.comparator = comparator;
	}

	public synchronized void sort()
	{
		Collections.sort(this, comparator);
	}
}
