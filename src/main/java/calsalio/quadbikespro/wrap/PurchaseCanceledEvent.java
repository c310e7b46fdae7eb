/*
 * Billing report named "purchaseCanceled" that carries no parameters, so buildParams returns an
 * empty map.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public class PurchaseCanceledEvent extends AbstractBillingReport {

	@Override
	Map buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	public String getReportName() {
		return "purchaseCanceled";
	}

}
