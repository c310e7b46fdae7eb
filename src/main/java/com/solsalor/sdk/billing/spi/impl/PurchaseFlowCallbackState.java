/*
 * Wraps a PurchaseCallback so that a purchase flow reports at most one final outcome, and keeps
 * the purchase settings behind synchronized accessors. These settings are the purchase, product,
 * plan and sub-choice ids, item type, payload, skin and extras. onSuccess, onPending, onError and
 * onUserCanceled are forwarded only while the flow is active. The first of them finishes the
 * stored activity, if any, and clears the active flag, so later ones are logged and dropped.
 * onStarted and onConsumed pass straight through without that check.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.util.Log;

import calsalio.quadbikespro.wrap.PurchaseCallback;
import calsalio.quadbikespro.wrap.PurchaseConfig;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.HashMap;
import java.util.Map;

class PurchaseFlowCallbackState implements PurchaseCallback, PurchaseConfig {
    /**
     * Receives the forwarded callbacks, and also receives attachActivity() when it implements
     * ActivityAware.
     */
    private final PurchaseCallback delegate;
    /**
     * Raw map returned by reference from getExtras(), so callers change this instance directly.
     */
    private final Map extras = new HashMap();

    /**
     * True from construction until finishActivity() runs and never set back to true, so one
     * instance serves one flow.
     */
    private boolean active;
    private Activity activity;
    private Integer purchaseId;
    private String productId;
    private ItemType itemType;
    private Integer planId;
    private String developerPayload;
    private Integer subChoiceId;
    private Skin skin;

    PurchaseFlowCallbackState(PurchaseCallback purchaseFlowCallback) {
        this.delegate = purchaseFlowCallback;
        this.active = true;
    }

    @Override
    public void onStarted() {
        this.delegate.onStarted();
    }

    @Override
    public void onConsumed(Purchase purchase) {
        this.delegate.onConsumed(purchase);
    }

    /**
     * Synchronized with the other outcome methods, so two threads reporting at once cannot both
     * pass the active check.
     */
    @Override
    public synchronized void onUserCanceled() {
        if (this.active) {
            finishActivity();

            this.delegate.onUserCanceled();

            return;
        }
        Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onUserCanceled() as purchase flow has ended!");
    }

    @Override
    public synchronized void attachActivity(Activity activity) {
        /*
         * Set activity of the underlying callback.
         */
        if (this.delegate instanceof ActivityAware) {
            ((ActivityAware) this.delegate).attachActivity(activity);
        } else {
            Log.i(getClass().getName(), "Callback has not activity aware");
        }
    }

    @Override
    public synchronized void onError(BillingError error) {
        if (this.active) {
            finishActivity();

            this.delegate.onError(error);

            return;
        }
        Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onError(" + error + ") as purchase flow has ended!");
    }

    @Override
    public synchronized void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public synchronized void onSuccess(Purchase purchase) {
        if (this.active) {
            finishActivity();

            this.delegate.onSuccess(purchase);

            return;
        }
        Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onSuccess(" + purchase + ") as purchase flow has ended!");
    }

    @Override
    public synchronized void setSkin(Skin skin) {
        this.skin = skin;
    }

    @Override
    public synchronized void setPurchaseId(Integer purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public synchronized void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public synchronized Activity getActivity() {
        return this.activity;
    }

    @Override
    public synchronized void onPending(Purchase purchase) {
        if (this.active) {
            finishActivity();

            this.delegate.onPending(purchase);

            return;
        }
        Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onPending(" + purchase + ") as purchase flow has ended!");
    }

    @Override
    public synchronized void setPlanId(Integer planId) {
        this.planId = planId;
    }

    @Override
    public synchronized void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    /**
     * Returns this wrapper rather than the delegate, so outcomes reported through it pass the
     * one-shot active check.
     */
    @Override
    public PurchaseCallback getCallback() {
        return this;
    }

    @Override
    public synchronized void setSubChoiceId(Integer subChoiceId) {
        this.subChoiceId = subChoiceId;
    }

    @Override
    public synchronized Integer getPurchaseId() {
        return this.purchaseId;
    }

    @Override
    public synchronized String getProductId() {
        return this.productId;
    }

    @Override
    public synchronized ItemType getItemType() {
        return this.itemType;
    }

    @Override
    public synchronized String getDeveloperPayload() {
        return this.developerPayload;
    }

    @Override
    public synchronized Integer getPlanId() {
        return this.planId;
    }

    @Override
    public synchronized Integer getSubChoiceId() {
        return this.subChoiceId;
    }

    @Override
    public synchronized Skin getSkin() {
        return this.skin;
    }

    @Override
    public synchronized Map getExtras() {
        return this.extras;
    }

    synchronized boolean isActive() {
        return this.active;
    }

    /**
     * Called before each forwarded outcome, after which every later outcome call is ignored. With
     * no stored activity, only the flag changes.
     */
    synchronized void finishActivity() {
        if (this.activity != null) {
            this.activity.finish();
        }
        this.active = false;
    }
}
