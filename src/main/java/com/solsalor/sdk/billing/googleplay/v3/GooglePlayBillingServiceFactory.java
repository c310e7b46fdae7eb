/*
 * Builds the billing service object graph. The error mapper, purchase parser, type converter and
 * validator are created once and shared by GooglePlayBillingService and GooglePlayV3Provider,
 * which a BillingServiceConnection joins as biller and delegate. The result is wrapped in an
 * ItemIdMappingDecorator using the data codec from BillingContext, and create returns that
 * decorator. ClientContext and BillingContext are read each time a service is built.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingContext;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.DataCodec;
import calsalio.quadbikespro.wrap.ServiceContext;

import com.solsalor.client.spi.NamedService;
import com.solsalor.client.spi.ProviderFactory;
import com.solsalor.sdk.billing.spi.impl.ItemIdMappingDecorator;

public class GooglePlayBillingServiceFactory implements ProviderFactory {

	@Override
	public NamedService create() {
		return createBillingService();
	}

	public BillingService createBillingService() {
		BillingErrorMapper errorMapper = new BillingErrorMapper();
		PurchaseParser purchaseParser = new PurchaseParser();
		ItemTypeConverter typeResolver = new ItemTypeConverter();
		// The same converter goes to the details parser and both billing classes, so item types
		// translate the same way everywhere.
		ItemDetailsParser itemDetailsParser = new ItemDetailsParser(typeResolver);
		AppModule client = ClientContext.requireInstance();
		ServiceContext appEnv = BillingContext.get();
		Validator validator = new Validator(client, appEnv);
		GooglePlayBillingService biller = new GooglePlayBillingService(errorMapper, purchaseParser, itemDetailsParser, typeResolver, validator);
		GooglePlayV3Provider decoratedBiller = new GooglePlayV3Provider(errorMapper, purchaseParser, typeResolver, validator);
		BillingServiceConnection serviceFactory = new BillingServiceConnection(biller, decoratedBiller);
		DataCodec codec = BillingContext.get().getDataCodec();
		ItemIdMappingDecorator serviceFactoryDecorator = new ItemIdMappingDecorator(serviceFactory, codec);
		return serviceFactoryDecorator;
	}
}
