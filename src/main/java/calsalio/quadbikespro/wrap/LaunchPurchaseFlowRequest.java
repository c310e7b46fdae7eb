/*
 * Billing report named launchPurchaseFlow whose parameters are the item id, item type and payload
 * given to the constructor.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public class LaunchPurchaseFlowRequest extends AbstractBillingReport {

	private final String itemId;
	private final String itemType;
	private final String payload;

	public LaunchPurchaseFlowRequest(String itemId, String itemType, String payload) {
		this.itemId = itemId;
		this.itemType = itemType;
		this.payload = payload;
	}

	@Override
	Map buildParams() {
		// Null values are stored as given, since HashMap accepts them.
		final Map map = new HashMap();
		map.put("itemId", itemId);
		map.put("itemType", itemType);
		map.put("payload", payload);
		return map;
	}
	
	public String getReportName() {
		return "launchPurchaseFlow";
	}
}
