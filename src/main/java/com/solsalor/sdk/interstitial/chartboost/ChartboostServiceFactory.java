/*
 * Returns a new, unconfigured ChartboostService on each call.
 */
package com.solsalor.sdk.interstitial.chartboost;

import com.solsalor.client.spi.NamedService;
import com.solsalor.client.spi.ProviderFactory;

public class ChartboostServiceFactory implements ProviderFactory {

	@Override
	public NamedService create() {
		return new ChartboostService();
	}

}
