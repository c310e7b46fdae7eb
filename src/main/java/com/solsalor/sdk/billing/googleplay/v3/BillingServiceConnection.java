/*
 * Supplies the package name and bind Intent action for the Android in-app billing service, and
 * turns the binder received on connection into an IInAppBillingService. Each conversion also
 * passes the new interface to the delegate, the GooglePlayV3Provider given to the constructor, so
 * that provider can call the service.
 */
package com.solsalor.sdk.billing.googleplay.v3;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.IInAppBillingService;
import com.solsalor.sdk.billing.spi.impl.AbstractServiceBillingProvider;

public class BillingServiceConnection extends AbstractServiceBillingProvider {

    private final static String SERVICE_PACKAGE = "com.android.vending";
    private final static String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    public BillingServiceConnection(GooglePlayBillingService billerService, GooglePlayV3Provider billingService) {
        super(billerService, billingService);
    }

    @Override
    public String getServicePackage() {
        return SERVICE_PACKAGE;
    }

    @Override
    public Intent getReportName() {
        // The Intent carries only the action; the package is exposed separately by
        // getServicePackage.
        Intent serviceIntent = new Intent(SERVICE_ACTION);
        return serviceIntent;
    }

    @Override
    public IInterface asInterface(IBinder service) {
        return toBillingService(service);
    }

    public IInAppBillingService toBillingService(IBinder service) {
        IInAppBillingService billingService = IInAppBillingService.Stub.asInterface(service);
        ((GooglePlayV3Provider)delegate).setBillingService(billingService);
        return billingService;
    }
}
