/*
 * Answers purchases, item details and support checks from the purchase cache held by
 * purchaseListener instead of the decorated service. Purchase intents still go to the decorated
 * service, with the caller's callback wrapped together with that cache. consume checks the token
 * against the cache, posts a confirm action on the event bus and invalidates the cache in every
 * case. getPurchases compares the filtered result with the requested ids and tracks a
 * MissingItemsRequest for the ids that are absent.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.ConsumePurchaseAction;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.MissingItemsRequest;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.PartnerInfo;
import com.solsalor.shared.ServiceException;
import com.solsalor.util.LogTag;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves purchases and SKU details from the cache, and reports requested items missing from it to
 * the storeContext.
 */
public class MissingItemsReportingProvider extends DecoratingBillingProvider {
	private final String logTag = LogTag.SDK.getTag(this);

	public MissingItemsReportingProvider(BillingService purchaseDelegate) {
		super(purchaseDelegate);
	}

	@Override
	public void consume(String token) throws BillingException {
		// A token unknown to the cache fails at once, before any confirm action is posted.
		if (purchaseListener.getPurchaseCache().findPurchaseByToken(token) == null) {
			throw new BillingException(BillingErrors.unspecifiedErrorValue());
		}

		try {
			storeContext.getEventBus().post(buildConfirmRequest(token));
		}
		catch (ServiceException e) {
			Log.d(logTag, "There was a problem connecting Flexion Platform when sending confirm request", e);
		}
		finally {
			// finally runs after success and after a caught ServiceException, so the cache is
			// invalidated whether or not the confirm was sent.
			purchaseListener.getPurchaseCache().invalidate();
		}
	}

	@Override
	public Intent createPurchaseIntent(String itemId, ItemType itemType, String payload, Map params, PurchaseCallback callback) throws BillingException {
		// Only the callback is replaced: the caller's callback is wrapped with the purchase cache
		// and everything else passes through unchanged.
		return decorated.createPurchaseIntent(itemId, itemType, payload, params, new CachingPurchaseCallback(callback, purchaseListener.getPurchaseCache()));
	}

	@Override
	public final Map getPurchases(ItemType itemType, List restrictToItemIds) {
		// null means no restriction; it reaches the mapper as null and makes reportMissingItems
		// return early.
		Set keepIds = null;
		if (restrictToItemIds != null) {
			// A set drops duplicate ids, so the size comparison in reportMissingItems counts each
			// id once; for example, [a, a, b] becomes {a, b}.
			keepIds = new HashSet(restrictToItemIds);
		}

		Map inventory = purchaseListener.getPurchaseCache().getPurchases2(itemType);
		Map filtered = purchaseListener.getParamMapper().mapParams(inventory, keepIds);
		reportMissingItems(itemType, filtered.keySet(), keepIds);
		return filtered;
	}

	@Override
	public final Map getSkuDetails(ItemType itemType, List restrictToItemIds) {
		Set keepIds = null;
		if (restrictToItemIds != null) {
			keepIds = new HashSet(restrictToItemIds);
		}

		Map skus = purchaseListener.getPurchaseCache().getItems2(itemType);
		return purchaseListener.getParamMapper().mapParams(skus, keepIds);
	}

	@Override
	public final boolean isSupported(ItemType itemType) {
		// True when the cache holds at least one purchase of this type; cached item details are
		// not consulted.
		return hasCachedItems(itemType);
	}

	@Override
	public ItemSource getStore() {
		return ItemSource.FLEXION_MANAGED_ITEMS;
	}

	private ConsumePurchaseAction buildConfirmRequest(String token) {
		ConsumePurchaseAction consumePurchaseAction = new ConsumePurchaseAction();
		consumePurchaseAction.purchaseToken = token;
		consumePurchaseAction.sdk = getParams();
		return consumePurchaseAction;
	}

	private boolean hasCachedItems(ItemType itemType) {
		return purchaseListener.getPurchaseCache().getPurchases2(itemType).size() > 0;
	}
	
	private void reportMissingItems(ItemType itemType, Set itemIdsInCache, Set requestedItemIds) {
		// Equal sizes count as nothing missing: requesting {a, b} and getting {a, b} returns here,
		// while getting only {a} goes on to report b.
		if (requestedItemIds == null || itemIdsInCache.size() == requestedItemIds.size()) {
			return;
		}

		Set missingItemIds = new HashSet(requestedItemIds);
		missingItemIds.removeAll(itemIdsInCache);

		int partnerId = storeContext.getLayoutFactory().put(PartnerInfo.PARTNER_ID, TypedId.NONE).getValue();
		String signature = storeContext.getLayoutFactory().put(PartnerInfo.SIGNATURE, CodedString.EMPTY).getText();
		Log.d(logTag, "Missing Items in cache: " + missingItemIds);
		MissingItemsRequest missingItemsDto = new MissingItemsRequest(signature, partnerId, missingItemIds, itemType.toString());
		// The request carries the partner id, the signature, the missing ids and the type's
		// toString, and goes to storage tracking rather than the event bus.
		storeContext.getStorage().track(missingItemsDto);
	}
}
