/*
 * Billing report named "isBillingSupported" that carries an item type and whether billing is
 * supported, both as string parameters.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public class BillingSupportedEvent extends AbstractBillingReport {

	private final String itemType;
	private final boolean billingSupported;

	public BillingSupportedEvent(String itemType, boolean billingSupported) {
		this.itemType = itemType;
		this.billingSupported = billingSupported;
	}

	@Override
	Map buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("itemType", itemType);
		// The boolean becomes the text "true" or "false" because the map holds only strings.
		params.put("billingSupported", String.valueOf(billingSupported));
		return params;
	}

	@Override
	public String getReportName() {
		return "isBillingSupported";
	}

}
