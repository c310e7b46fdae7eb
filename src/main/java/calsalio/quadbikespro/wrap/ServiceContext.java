/*
 * Exposes the shared services: purchase cache, string set store, billing error mapper, purchase
 * session, parameter mapper, codec and resolver.
 */
package calsalio.quadbikespro.wrap;

public interface ServiceContext {

	PurchaseCacheApi getPurchaseCache();

	StringSetStore getStringSetStore();

	com.solsalor.sdk.billing.spi.impl.BillingErrorMapper getBillingErrorMapper();

	com.solsalor.sdk.billing.spi.impl.PurchaseSession getPurchaseSession();

	ParamMapper getParamMapper();

	DataCodec getDataCodec();

	Resolver getResolver();


}
