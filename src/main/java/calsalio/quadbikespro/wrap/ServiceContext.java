package calsalio.quadbikespro.wrap;

/**
 * Provides access to the shared billing services and helpers.
 */
public interface ServiceContext {

	PurchaseCacheApi getPurchaseCache();

	StringSetStore getStringSetStore();

	com.solsalor.sdk.billing.spi.impl.aaab51f153e54661b4ad24914b785dee getBillingErrorMapper();

	com.solsalor.sdk.billing.spi.impl.f54e86ef5ff5482d8d96989e3238d7dd getPurchaseSession();

	ParamMapper getParamMapper();

	DataCodec getDataCodec();

	Resolver getResolver();


}
