/*
 * Billing report named "billingError" whose parameters are the response type and description given
 * at construction.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public class BillingErrorReport extends AbstractBillingReport {

	private final String responseType;
	private final String description;

	public BillingErrorReport(String responseType, String description) {
		this.responseType = responseType;
		this.description = description;
	}

	@Override
	Map buildParams() {
		// Both entries are put even when null, since HashMap accepts null values.
		Map<String, String> params = new HashMap<String, String>();
		params.put("responseType", responseType);
		params.put("description", description); 
		return params;
	}

	@Override
	public String getReportName() {
		return "billingError";
	}

}
