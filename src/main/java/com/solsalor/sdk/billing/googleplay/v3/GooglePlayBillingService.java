/*
 * Runs the remote billing operations against an IInAppBillingService at API version 3, using the
 * service and packageName fields inherited from RemoteBillingProvider. Purchase, consume and
 * support calls check the returned code with BillingErrorMapper and throw BillingException on
 * anything but success. Purchases are fetched page by page, parsed into string triples and handed
 * to Validator, which returns the purchase map. Item details are fetched in batches and parsed
 * into BillingItems keyed by item id. A successful consume also passes the token to the listener's
 * purchase cache.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.IntLongPair;

import com.android.vending.billing.IInAppBillingService;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.spi.impl.RemoteBillingProvider;
import com.solsalor.shared.EventKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePlayBillingService extends RemoteBillingProvider {

	public static final String PROVIDER_ID = "googleplayv3";
	static final int API_VERSION = 3;

	/**
	 * Upper bound on item ids sent in one getSkuDetails request.
	 */
	private static final int MAX_BATCH_SIZE = 20;

	private final BillingErrorMapper errorMapper;
	private final Validator validator;
	private final PurchaseParser purchaseParser;
	private final ItemDetailsParser itemDetailsParser;
	private final ItemTypeConverter itemTypeConverter;

	public GooglePlayBillingService(BillingErrorMapper errorMapper, PurchaseParser purchaseParser, ItemDetailsParser itemDetailsParser, ItemTypeConverter itemTypeConverter, Validator validator) {
		this.errorMapper = errorMapper;
		this.purchaseParser = purchaseParser;
		this.itemDetailsParser = itemDetailsParser;
		this.itemTypeConverter = itemTypeConverter;
		this.validator = validator;
	}

	@Override
	protected Map queryPurchases(ItemType type, List items) throws RemoteException, BillingException {
		String typeString = itemTypeConverter.toTypeString(type);

		List purchases = new ArrayList();
		// Null on the first request asks for the first page.
		String continuationToken = null;
		boolean fetchMore = true;

		// keep requesting pages while the response carries a continuation token
		while (fetchMore) {
			Bundle response = ((IInAppBillingService) service).getPurchases(API_VERSION, packageName, typeString, continuationToken);

			// Checked before parsing, so an error page throws instead of adding data, and
			// purchases gathered from earlier pages are not returned.
			errorMapper.checkResponse(response);

            List purchaseBundle = purchaseParser.parsePurchaseBundle(response);
            purchases.addAll(purchaseBundle);
			continuationToken = purchaseParser.getContinuationToken(response);
			fetchMore = (continuationToken != null);
		}

		Log.d(PROVIDER_ID, "number of purchases in response: " + purchases.size());

        return validator.getPurchases(purchases, type);
	}

	@Override
	protected void consumePurchase(String token) throws RemoteException, BillingException {
		int result = ((IInAppBillingService) service).consumePurchase(API_VERSION, packageName, token);

		// Runs before the cache update, so a failed consume leaves the cache untouched.
		errorMapper.throwForResponseCode(result);

		purchaseListener.getPurchaseCache().consumePurchase(token);
	}

	@Override
	protected boolean checkBillingSupported(ItemType type) throws RemoteException, BillingException {
		String typeString = itemTypeConverter.toTypeString(type);
		int result = ((IInAppBillingService) service).isBillingSupported(API_VERSION, packageName, typeString);

		errorMapper.throwForResponseCode(result);

		// Records the time support was confirmed; only reached after a success code, since any
		// other code threw above.
		IntLongPair billingStatsKV = new IntLongPair(EventKeys.BILLING_SUPPORTED_CHECKED, Long.valueOf(System.currentTimeMillis()));
		storeContext.getLayoutFactory().register(billingStatsKV);

		// Never returns false: an unsupported type surfaces as a BillingException instead.
		return true;
	}

	@Override
	public String getParams() {
		return PROVIDER_ID;
	}

	@Override
	protected Map queryItemDetails(ItemType type, List items) throws RemoteException {
		String typeString = itemTypeConverter.toTypeString(type);
		Map result = new HashMap();
		int i = 0;

		// item details are requested in batches of at most MAX_BATCH_SIZE ids
		while (i < items.size()) {
			// Example: with 45 ids the batches cover 0 to 20, 20 to 40 and 40 to 45, the last end
			// index being clamped to the list size.
			int endIndex = i + MAX_BATCH_SIZE >= items.size() ? items.size() : i + MAX_BATCH_SIZE;

			// subList is a view of items; createItemIdsBundle copies it into its own list before
			// it goes into the Bundle.
			List itemIdBatch = items.subList(i, endIndex);
			Log.d(PROVIDER_ID, "requesting item details for items: " + itemIdBatch);

			Bundle itemIdBundle = itemDetailsParser.createItemIdsBundle(itemIdBatch);
			Bundle detailsBundle = ((IInAppBillingService) service).getSkuDetails(API_VERSION, packageName, typeString, itemIdBundle);
			Map partialItems = itemDetailsParser.parseDetailsList(detailsBundle);

			// A later batch overwrites an earlier entry that has the same item id.
			result.putAll(partialItems);
			i += MAX_BATCH_SIZE;
		}

		return result;
	}
}
