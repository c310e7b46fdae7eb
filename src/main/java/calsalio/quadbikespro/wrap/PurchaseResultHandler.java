/*
 * Handles a NoDataFlow by storing PURCHASED under PURCHASE_RESULT in the purchase session
 * context's extras and answering with an empty list.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.Collections;
import java.util.List;

public class PurchaseResultHandler extends BaseCommandHandler {
	public List handlePurchase(NoDataFlow purchase) {
		owner.getPurchaseSession().getContext().getExtras().put(PurchaseConfig.PURCHASE_RESULT, PurchaseStatus.PURCHASED);
		return Collections.emptyList();
	}

	@Override
	public List queryAll(Envelope flowMessage) {
		return handlePurchase((NoDataFlow) flowMessage);
	}
}
