/*
 * Defers starting the billing session until the first billing call. Each delegated operation first
 * runs ensureInitialised, which calls session.start with the stored callback and marks the service
 * initialised, and then forwards to the decorated service. A failed start is logged and rethrown
 * as a mapped BillingException, so the decorated service is not reached until start has succeeded.
 * A later call tries the start again.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.BillingException;
import calsalio.quadbikespro.wrap.BillingService;
import calsalio.quadbikespro.wrap.ConsumerDataWrapper;
import calsalio.quadbikespro.wrap.ProviderCallback;
import calsalio.quadbikespro.wrap.PurchaseCallback;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ServiceException;

import java.util.List;
import java.util.Map;

public class InitializingBillingService extends DecoratingBillingProvider {

    private final ProviderCallback session;
    private final ConsumerDataWrapper callback;
    /**
     * volatile so a flag set on one thread is seen by calls on others; the code only ever changes
     * it from false to true.
     */
    private volatile boolean initialised = false;

    public InitializingBillingService(final BillingService billing, final ProviderCallback session, final ConsumerDataWrapper callback) {
        super(billing);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraData, PurchaseCallback purchaseListener) throws BillingException {
        ensureInitialised();
        return decorated.createPurchaseIntent(itemId, itemType, developerPayload, extraData, purchaseListener);
    }

    @Override
    public void consume(String token) throws BillingException {
        ensureInitialised();
        decorated.consume(token);
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingException {
        ensureInitialised();
        return decorated.isSupported(itemType);
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List itemIds) throws BillingException {
        ensureInitialised();
        return decorated.getSkuDetails(itemType, itemIds);
    }

    @Override
    public Map getPurchases(ItemType itemType, List itemIds) throws BillingException {
        ensureInitialised();
        return decorated.getPurchases(itemType, itemIds);
    }

    private void ensureInitialised() throws BillingException {
        // Once the flag is true, later calls go straight to the decorated service without starting
        // the session again.
        if (!this.initialised) { //Do initialise if not already done
            // A new mapper is made for each attempt and is used only to translate a start failure.
            final BillingErrorMapper mapper = new BillingErrorMapper();
            initialise(mapper);
            if (!this.initialised) { //If successful, should have updated 'initialised'
                BillingErrors billingErrors = new BillingErrors(BillingError.ResponseType.BILLING_UNAVAILABLE);
                throw new BillingException(billingErrors);
            }
        }
    }

    /**
     * Any exception from start is logged and replaced by a mapped error, so callers see one
     * BillingException type.
     */
    private void initialise(final BillingErrorMapper errorMapper) throws BillingException {
        try {
            // The flag is set only after start returns, so a throwing start leaves it false and
            // the next billing call retries.
            session.start(this.callback);
            this.initialised = true;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "failed to do initialise billing", e);
            throw errorMapper.map(new ServiceException(ServiceException.ERROR_CODE_ONE));
        }

    }
}
