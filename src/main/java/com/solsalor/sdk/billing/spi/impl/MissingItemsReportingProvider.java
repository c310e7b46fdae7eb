package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingFailureException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.ConsumePurchaseAction;
import calsalio.quadbikespro.wrap.ItemSource;
import calsalio.quadbikespro.wrap.MissingItemsRequest;
import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.PartnerInfo;
import com.solsalor.shared.PlatformException;
import com.solsalor.util.LogTag;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves purchases and SKU details from the cache, and reports requested items missing from it to
 * the platform.
 */
public class MissingItemsReportingProvider extends DecoratingBillingProvider {
	private final String logTag = LogTag.SDK.getTag(this);

	public MissingItemsReportingProvider(BillingService purchaseDelegate) {
		super(purchaseDelegate);
	}

	@Override
	public void consume(String token) throws BillingFailureException {
		// Only tokens present in the cached inventory can be consumed.
		if (!cache.getInventory().containsItem(token)) {
			throw new BillingFailureException(BillingErrors.unspecifiedErrorValue());
		}

		try {
			platform.getConsumeClient().submit(buildConfirmRequest(token));
		}
		catch (PlatformException e) {
			// A platform failure on confirm is only logged; consume still returns normally.
			Log.d(logTag, "There was a problem connecting Flexion Platform when sending confirm request", e);
		}
		finally {
			// The inventory is cleared whether or not the confirm request succeeded.
			cache.getInventory().clear();
		}
	}

	@Override
	public Intent createPurchaseIntent(String itemId, ItemType itemType, String payload, Map params, PurchaseCallback callback) throws BillingFailureException {
		// The callback is wrapped so purchase results go into the cached inventory.
		return decorated.createPurchaseIntent(itemId, itemType, payload, params, new CachingPurchaseCallback(callback, cache.getInventory()));
	}

	@Override
	public final Map getPurchases(ItemType itemType, List restrictToItemIds) {
		// A null id list means no restriction and turns off missing-item reporting.
		Set keepIds = null;
		if (restrictToItemIds != null) {
			keepIds = new HashSet(restrictToItemIds);
		}

		Map inventory = cache.getInventory().getPurchases(itemType);
		Map filtered = cache.getItemFilter().filter(inventory, keepIds);
		reportMissingItems(itemType, filtered.keySet(), keepIds);
		return filtered;
	}

	@Override
	public final Map getSkuDetails(ItemType itemType, List restrictToItemIds) {
		Set keepIds = null;
		if (restrictToItemIds != null) {
			keepIds = new HashSet(restrictToItemIds);
		}

		Map skus = cache.getInventory().getSkus(itemType);
		return cache.getItemFilter().filter(skus, keepIds);
	}

	@Override
	public final boolean isSupported(ItemType itemType) {
		// An item type counts as supported only when the cache holds at least one purchase of it.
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
		return cache.getInventory().getPurchases(itemType).size() > 0;
	}
	
	private void reportMissingItems(ItemType itemType, Set itemIdsInCache, Set requestedItemIds) {
		// Compares only sizes: if the filtered set is as large as the requested set, nothing is
		// reported, e.g. requesting 3 ids and finding 3 skips the report.
		if (requestedItemIds == null || itemIdsInCache.size() == requestedItemIds.size()) {
			return;
		}

		Set missingItemIds = new HashSet(requestedItemIds);
		missingItemIds.removeAll(itemIdsInCache);

		// Missing partner data falls back to TypedId.NONE and an empty signature.
		int partnerId = platform.getStore().get(PartnerInfo.PARTNER_ID, TypedId.NONE).getValue();
		String signature = platform.getStore().get(PartnerInfo.SIGNATURE, CodedString.EMPTY).getText();
		Log.d(logTag, "Missing Items in cache: " + missingItemIds);
		MissingItemsRequest missingItemsDto = new MissingItemsRequest(signature, partnerId, missingItemIds, itemType.toString());
		platform.getMissingItemsClient().submit(missingItemsDto);
	}
}
