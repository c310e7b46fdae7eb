/*
 * Declares the billing backend that callers use to check readiness and connection, ask which item
 * types are supported, query purchases and SKU details, build a purchase Intent with a callback,
 * and consume purchases by token.
 */
package calsalio.quadbikespro.wrap;

import android.content.Intent;

import com.solsalor.client.spi.NamedService;
import com.solsalor.sdk.billing.ItemType;

import java.util.List;
import java.util.Map;

/**
 * Billing backend contract. Most queries throw BillingException on failure.
 */
public interface BillingService extends NamedService {

	void dispose();
	boolean isReady();
	boolean isConnected();
	void consume(String token) throws BillingException;
	/**
	 * Builds an Intent for buying the given item; the PurchaseCallback is passed in together with
	 * the order id and extra params.
	 */
	Intent createPurchaseIntent(String itemId, ItemType itemType, String orderId, Map params, PurchaseCallback callback) throws BillingException;
	boolean isSupported(ItemType itemType) throws BillingException;
	Map getPurchases(ItemType itemType, List skuList) throws BillingException;
	Map getSkuDetails(ItemType itemType, List skuList) throws BillingException;
	ItemSource getStore();
}
