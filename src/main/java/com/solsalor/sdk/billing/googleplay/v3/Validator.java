/*
 * Gets purchases checked by posting them as a ListedItemsMessage on the client's event bus, then
 * reading the results from the environment's purchase cache. submitPurchases invalidates that
 * cache before posting. A ServiceException from the post is turned into a BillingException by the
 * environment's billing error mapper.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.ListedItemsMessage;
import calsalio.quadbikespro.wrap.StringTriple;
import calsalio.quadbikespro.wrap.ServiceContext;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.ServiceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Validator {

	private final AppModule client;
	private final ServiceContext environment;

	public Validator(AppModule client, ServiceContext appEnv) {
		this.client = client;
		this.environment = appEnv;
	}

	private void submitPurchases(List unvalidatedPurchases) throws BillingException {
		environment.getPurchaseCache().invalidate();

        ListedItemsMessage message = new ListedItemsMessage();
		message.items = unvalidatedPurchases;

		try {
			client.getEventBus().post(message);
		} catch (ServiceException e) {
			throw environment.getBillingErrorMapper().map(e);
		}
	}

	Purchase validatePurchase(StringTriple unvalidatedPurchase) throws BillingException {
		List unvalidatedPurchases = new ArrayList(1);
		unvalidatedPurchases.add(unvalidatedPurchase);

        // Read from the current purchase session, since the triple itself carries no item type.
        ItemType itemType = environment.getPurchaseSession().getContext().getItemType();

		submitPurchases(unvalidatedPurchases);

		// Looked up by the triple's first element, the item id; no entry after the post means
		// validation failed.
		Purchase purchase = (Purchase) environment.getPurchaseCache().getPurchases2(itemType).get(unvalidatedPurchase.first);
		if (purchase == null) {
			throw new BillingException(BillingErrors.error("purchase validation failed"));
		}

		return purchase;
	}

	Map getPurchases(List unvalidatedPurchases, ItemType itemType) throws BillingException {
		submitPurchases(unvalidatedPurchases);

		return environment.getPurchaseCache().getPurchases2(itemType);
	}
}
