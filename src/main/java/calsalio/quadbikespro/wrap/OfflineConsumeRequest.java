package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a consume done on the local purchase cache, and whether a purchase with the token was there.
 */
public class OfflineConsumeRequest extends AbstractBillingReport {

	private final String itemType;
	private final String itemId;
	private final String purchaseToken;
	private final boolean success;

	public OfflineConsumeRequest(String itemType, String itemId, String purchaseToken, boolean success) {
		this.itemType = itemType;
		this.itemId = itemId;
		this.purchaseToken = purchaseToken;
		this.success = success;
	}

	@Override
	Map buildParams() {
		Map params = new HashMap();
		params.put(KEY_ITEM_TYPE, itemType);
		params.put(KEY_ITEM_ID, itemId);
		params.put(KEY_PURCHASE_TOKEN, purchaseToken);
		params.put(KEY_RESULT, String.valueOf(success));
		return params;
	}

	@Override
	public String getReportName() {
		return "offlineConsume";
	}
}
