/*
 * Billing report named getPurchases whose only parameter is itemType; buildParams builds a new
 * HashMap per call, and a null itemType is stored as a null value.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public class GetPurchasesRequest extends AbstractBillingReport {

	private final String itemType;

	public GetPurchasesRequest(String itemType) {
		this.itemType = itemType;
	}

	@Override
	Map buildParams() {
		Map params = new HashMap();
		params.put("itemType", this.itemType);
		return params;
	}

	@Override
	public String getReportName() {
		return "getPurchases";
	}

}
