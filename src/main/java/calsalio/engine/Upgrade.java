package calsalio.engine;

/**
 * One level of one kart upgrade: its price and what it adds to power, handling and nitro.
 */
public class Upgrade
{
	public int cost;
	public float[] addValues;
	public int type;
	public int level;

	public Upgrade(int cost, float[] addValues, int type, int level)
	{
		this.cost = cost;
		this.addValues = addValues;
		this.type = type;
		this.level = level;
	}
}
