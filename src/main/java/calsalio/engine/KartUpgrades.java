package calsalio.engine;

/**
 * The upgrades one kart can buy, as upgrades[upgradeType][level].
 */
public class KartUpgrades
{
	public Upgrade[][] upgrades;

	public KartUpgrades(Upgrade[][] upgrades)
	{
		this.upgrades = upgrades;
	}
}
