package calsalio.quadbikespro.wrap;

import android.content.Intent;

import com.solsalor.client.spi.fb00fa990641ffb6d8d203167b3556;
import com.solsalor.sdk.billing.ItemType;

import java.util.List;
import java.util.Map;

/**
 * Billing backend contract. Most queries throw BillingServiceException on failure.
 */
public interface BillingService extends fb00fa990641ffb6d8d203167b3556 {

	void dispose();
	boolean isReady();
	boolean isConnected();
	void consume(String token) throws BillingServiceException;
	Intent createPurchaseIntent(String itemId, ItemType itemType, String orderId, Map params, PurchaseCallback callback) throws BillingServiceException;
	boolean isSupported(ItemType itemType) throws BillingServiceException;
	Map getPurchases(ItemType itemType, List skuList) throws BillingServiceException;
	Map getSkuDetails(ItemType itemType, List skuList) throws BillingServiceException;
	ItemSource getStore();
}
