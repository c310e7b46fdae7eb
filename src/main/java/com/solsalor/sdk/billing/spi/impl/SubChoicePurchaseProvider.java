package com.solsalor.sdk.billing.spi.impl;

import android.os.Parcelable;

import calsalio.quadbikespro.wrap.BillingErrors;
import calsalio.quadbikespro.wrap.CompleteItem;
import calsalio.quadbikespro.wrap.ProgressRecord;
import calsalio.quadbikespro.wrap.BillingException;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;

import java.util.Map;

public abstract class SubChoicePurchaseProvider extends BasePurchaseProvider {

    private int purchaseWithSubChoice(String subId,
                                      String payload) throws BillingException {
        // Throws NumberFormatException for a non-numeric id; this is not caught as a
        // ServiceException below.
        int subChoiceId = Integer.valueOf(subId);
        // -1 marks "no plan" when buying through a sub-choice.
        return initiatePurchase(-1, subChoiceId, payload);
    }

    private int purchaseWithPlanId(String planId, String payload) throws BillingException {
        // -1 marks "no sub-choice" when buying through the item's internal plan id.
        return initiatePurchase(Integer.valueOf(planId), -1, payload);
    }

    @Override
    public Parcelable createPurchaseParcelable(String sku,
                                               ItemType itemType,
                                               String payload,
                                               Map params) throws BillingException {

            CompleteItem item = (CompleteItem) callbacks.getPurchaseCache().getItems2(itemType).get(sku);

            if (item == null) {
                throw new BillingException(new BillingErrors(BillingError.ResponseType.ITEM_UNAVAILABLE, "Item " + sku + " not found!"));
            }

            // Only a purchase in PURCHASED state blocks a new one; pending or other states allow
            // re-purchase.
            if (isAlreadyPurchased(itemType, sku)) {
                throw new BillingException(new BillingErrors(BillingError.ResponseType.ITEM_ALREADY_OWNED, "Item " + sku + " is already purchased!"));
            }

            // The key is spelled "subChoiseId"; callers must use exactly this spelling or the
            // plan-id path is taken.
            String subId = (String) params.get("subChoiseId");
            int purchaseId;

            if (subId != null) {
                purchaseId = purchaseWithSubChoice(subId, payload);
            } else {
                purchaseId = purchaseWithPlanId(item.getInternalItemId(), payload);
            }

            return createPurchaseResult(purchaseId, item);
    }

    /**
     * Create a purchase result based on the id of the started purchase and a skuDetails object
     *
     * @param internalPurchaseId the id of the purchase operation
     * @param item               the skuDetails object for the purchase operation
     * @return the Parcelable object containing information about the purchase
     */
    protected abstract Parcelable createPurchaseResult(int internalPurchaseId,
                                                       CompleteItem item);

    /**
     * Initiate a purchase of an item
     *
     * @param planId      the ID of the plan
     * @param subChoiceId the ID of the subChoice
     * @param payload     the payload for the purchase
     * @return the Id of the purchase operation
     * @throws BillingException thrown if it was not possible to initiate a purchase operation
     */
    private int initiatePurchase(int planId,
                                 int subChoiceId,
                                 String payload) throws BillingException {
        // Both ids are stored on the current flow before the request is sent, including -1 for the
        // unused one.
        callbacks.getPurchaseSession().getContext().setSubChoiceId(Integer.valueOf(subChoiceId));
        callbacks.getPurchaseSession().getContext().setPlanId(Integer.valueOf(planId));

        try {
            Envelope request = createPurchaseRequest(planId, subChoiceId, payload);
            context.getEventBus().post(request);
        } catch (ServiceException e) {
            throw callbacks.getBillingErrorMapper().map(e);
        }

        // The purchase id is expected to be filled into the current flow while send() runs; if
        // still null afterwards, the start counts as failed.
        Integer purchaseId = callbacks.getPurchaseSession().getContext().getPurchaseId();
        if (purchaseId == null) {
            throw new BillingException(new BillingErrors(BillingError.ResponseType.REQUEST_FAILED, "Unable to initiate purchase"));
        }
        return purchaseId;
    }

    protected Envelope createPurchaseRequest(int planId,
                                             int subChoiceId,
                                             String payload) {

        ProgressRecord r = new ProgressRecord();
        // Payload travels in label, sub-choice id in score and plan id in flags.
        r.label = payload;
        r.score = subChoiceId;
        r.flags = planId;
        return r;
    }

    /**
     * Check if the skuDetails is purchased
     *
     * @param type the skuDetails type
     * @param sku  the skuDetails identifier
     * @return true if the skuDetails is purchased, false otherwise
     */
    private boolean isAlreadyPurchased(ItemType type,
                                       String sku) {
        Map purchases = callbacks.getPurchaseCache().getPurchases2(type);
        if (purchases.containsKey(sku)) {
            Purchase purchase = (Purchase) purchases.get(sku);
            // A present key with a null value throws here.
            return purchase.getState() == PurchaseState.PURCHASED;
        }

        return false;
    }
}
