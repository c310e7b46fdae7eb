/*
 * Adapts the in-app billing service interface at API version 3 to the base purchase provider. It
 * asks the bound service for a buy intent and hands the IntentSender to the result-handler
 * activity as the purchase parcelable. It then launches that sender for a result under this
 * provider's request code and turns the returned Intent into a Purchase. setBillingService and the
 * base class's context injection must both happen before a buy intent is built. Response checks,
 * intent parsing and purchase validation are delegated to the four collaborators given to the
 * constructor.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.StringTriple;

import com.android.vending.billing.IInAppBillingService;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.impl.BasePurchaseProvider;

import java.util.Map;

public class GooglePlayV3Provider extends BasePurchaseProvider {
	/**
	 * Identifies this provider's result in onActivityResult; it is returned by getRequestCode and
	 * passed to startIntentSenderForResult.
	 */
	private static final int REQUEST_CODE = 1002;
	
	private final BillingErrorMapper responseChecker;
	private final PurchaseParser intentParser;
	private final ItemTypeConverter itemTypeConverter;
	private final Validator purchaseMapper;
	/**
	 * Null until setBillingService is called, and buildBuyIntentSender uses it without a check, so
	 * the service must be set first.
	 */
	private IInAppBillingService billingService;
	
	public GooglePlayV3Provider(BillingErrorMapper responseChecker,
							  PurchaseParser intentParser, 
							  ItemTypeConverter itemTypeConverter, 
							  Validator purchaseMapper) {
		this.responseChecker = responseChecker;
		this.intentParser = intentParser;
		this.itemTypeConverter = itemTypeConverter;
		this.purchaseMapper = purchaseMapper;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public Parcelable createPurchaseParcelable(String itemId, ItemType itemType, String payload, Map params) throws BillingException {
		return buildBuyIntentSender(itemId, itemType, payload, params);
	}

	public IntentSender buildBuyIntentSender(String itemID, ItemType itemType, String payload, Map params) throws BillingException {
		// IN_APP becomes "inapp" and any other type becomes "subs", the type strings the service
		// expects.
		String type = itemTypeConverter.toTypeString(itemType);
		String packageName = context.getPackageName();
		
		Log.d(getClass().getSimpleName(), "parameters: [itemId: " + itemID + ", itemType: " + itemType.name() + ", payload: " + payload + ", params: " + params + "]");
		Log.d(getClass().getSimpleName(), "request to store: [packageName: " + packageName + ", itemId: " + itemID + ", itemTypeAsString: " + type + ", payload: " + payload+ "]");
		
		try {
			// The first argument asks for API version 3; the call crosses the service connection,
			// which is why RemoteException is caught below.
			Bundle buyIntentBundle = billingService.getBuyIntent(3, packageName, itemID, type, payload);
			// Runs before BUY_INTENT is read, so the response in the bundle is checked before the
			// intent is used.
			responseChecker.checkResponse(buyIntentBundle);
			PendingIntent buyIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
			return buyIntent.getIntentSender();		
		} catch (RemoteException e) {
			// A failed service call reaches callers as a request failure, so they only need to
			// handle BillingException.
			throw new BillingException(BillingErrors.requestFailed("Network Error"));
		}
	}
	
	@Override
	public Purchase parsePurchase(Intent data) throws BillingException {
		// -1 is what is read when the result Intent carries no RESPONSE_CODE extra.
		int responseCode = data.getIntExtra("RESPONSE_CODE", -1);

		responseChecker.throwForResponseCode(responseCode);

		// Parsing and validation only run once the response code check has returned without
		// throwing.
		StringTriple parsedIntent = intentParser.parsePurchaseIntent(data);
		
		return purchaseMapper.validatePurchase(parsedIntent);
	}

	@Override
	public void startPurchaseFlow(Activity activity, Parcelable parcelable) throws IntentSender.SendIntentException {
		// The parcelable is the IntentSender made by createPurchaseParcelable, so the cast holds
		// for intents built by this provider.
		launchIntentSender(activity, (IntentSender) parcelable);
	}
	
	public void launchIntentSender(Activity activity, IntentSender intentSender) throws IntentSender.SendIntentException {
		// An empty fill-in Intent and zero flag masks launch the sender unchanged; the result
		// comes back to the activity's onActivityResult with REQUEST_CODE.
		activity.startIntentSenderForResult(intentSender, getRequestCode(), new Intent(), 0, 0, 0);
	}

	public void setBillingService(IInAppBillingService billingService) {
		this.billingService = billingService;
	}
}
