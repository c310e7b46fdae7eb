/*
 * Report request that lists the items a consumer is missing on a channel. buildParams turns every
 * field into a string parameter, and the report is named missingItems.
 */
package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MissingItemsRequest extends AbstractBillingReport {
	
	private final int channelId;
	private final String consumerId;
	private final Set missingItemIds;
	private final String itemType;
	private final Date requestTime;
	
	public MissingItemsRequest(String consumerId, int channelId, Set missingItemIds, String itemType) {
		this.consumerId = consumerId;
		this.channelId = channelId;
		// A null set is replaced by the empty set, so the parameter later reads "[]" instead of
		// failing.
		this.missingItemIds = missingItemIds == null ? Collections.emptySet() : missingItemIds;
		this.itemType = itemType;
		// The time is fixed when the object is constructed, not when the parameters are built or
		// sent.
		this.requestTime = new Date();
	}

	@Override
	Map buildParams() {
		Map params = new HashMap();
		params.put("consumerId", consumerId);
		params.put("channelId", String.valueOf(channelId));
		// Uses the Set.toString form, for example "[a, b]", in the set's own iteration order.
		params.put("missingDeveloperItemIds", missingItemIds.toString());
		params.put("itemType", itemType);
		params.put("requestTime", formatDate(requestTime));
		return params;
	}
	
	@Override
	public String getReportName() {
		return "missingItems";
	}

}
