package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.Collections;
import java.util.List;

public class PurchaseResultHandler extends BaseCommandHandler {
	public List handlePurchase(NoDataFlow purchase) {
		BillingManager.getInstance().getContext().getResults().put("purchaseResult", PurchaseStatus.SUCCESS);
		return Collections.emptyList();
	}

	@Override
	public List queryAll(Envelope flowMessage) {
		return handlePurchase((NoDataFlow) flowMessage);
	}
}
