package com.solsalor.wrapper3.googleplay;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.CounterRecord;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.TypedId;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Service that talks to the Google Play market billing service. Requests are
 * queued and executed once the billing service is bound; responses arrive as
 * intents and are dispatched to the matching pending request.
 */
public class GooglePlayBillingService extends Service implements ServiceConnection {
    private static final String TAG = GooglePlayBillingService.class.getSimpleName();
    /**
     * Static, so shared by every instance; null until a connection is made and again after a
     * disconnect.
     */
    static MarketBillingInterface billingService;
    /**
     * Static queues outlive a single service instance; requests wait here until a binding delivers
     * billingService.
     */
    static final LinkedList pendingRequests = new LinkedList();
    static final HashMap pendingCallbacks = new HashMap();
    int apiVersion = 2;
    AppModule wrapper;
    com.solsalor.wrapper3.WrapperServices wrapperHost;
    BillingManager billingHelper;
    boolean reconnecting;
    /**
     * Whether the wrapper components were available at construction. If not,
     * the service stops itself as soon as it is started.
     */
    private boolean initialized;

    /**
     * Any IllegalStateException from these lookups leaves initialized false and the later fields
     * null; onStart then stops the service instead of handling intents.
     */
    public GooglePlayBillingService() {
        try {
            wrapper = calsalio.quadbikespro.wrap.ClientContext.requireInstance();
            wrapperHost = com.solsalor.wrapper3.WrapperComponents.getExistingInstance();
            billingHelper = wrapperHost.getGooglePlay();

            initialized = true;
        } catch (IllegalStateException e) {
            // invalid
            initialized = false;
        }
    }

    /**
     * Reports a billing error. While the billing connection is monitoring, the
     * monitor is stopped, the error parameters are stored, the billing-error
     * status is set and the error is reported to the profiles. Otherwise a
     * billing message carrying the error details is dispatched.
     *
     * @param errorCode
     * @param requestId
     * @param productId
     */
    private void sendBillingRequest(int errorCode, String requestId, String productId) {
        if (billingHelper.isMonitoring()) {
            // Stop monitoring
            billingHelper.stopMonitor();

            // Give the error parameters to the project, this must happen before
            // the error status is set.
            RecordStore store = wrapper.getLayoutFactory();
            CodedString ce = new CodedString(com.solsalor.shared.WrapperConstants.KEY_ERROR_CODE, String.valueOf(errorCode));
            CodedString ri = new CodedString(com.solsalor.shared.WrapperConstants.KEY_PRODUCT_ID, productId);
            CodedString di = new CodedString(com.solsalor.shared.WrapperConstants.KEY_DEVELOPER_PAYLOAD, requestId);
            store.register(ce);
            store.register(ri);
            store.register(di);

            wrapperHost.getFlow().startSequence(com.solsalor.shared.WrapperConstants.STATUS_BILLING_ERROR);

            // Short pause before reporting the error.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Ignored.
            }

            wrapper.getProfiles().onPause();
        } else {
            if (!checkBillingSupport()) {
                // The flag value is not used here.
            }
            // Let our project know
            RecordStore pstore = wrapper.getLayoutFactory();
            CounterRecord message = new CounterRecord();
            message.count = pstore.put(com.solsalor.shared.WrapperConstants.KEY_TYPE_ID, TypedId.INVALID).getValue();
            message.value = pstore.put(com.solsalor.shared.WrapperConstants.KEY_PAYLOAD_TEXT, CodedString.EMPTY).getText();
            message.version = errorCode;
            message.name = productId;
            message.key = requestId;

            // The message is dispatched only when the type id read from the store is not -1.
            if (message.count.intValue() != -1) {
                try {
                    wrapper.getEventBus().post(message);
                } catch (com.solsalor.shared.ServiceException e) {
                    // Ignored: the message could not be dispatched.
                }
            }
        }
    }

    private void completeRequest(long requestId, BillingResultCode responseCode) {
        // The long id is boxed to Long, so callbacks must be registered under Long keys to be
        // found.
        BillingRequest billing = (BillingRequest) pendingCallbacks.get(requestId);
        if (billing != null) {
            billing.onResult(responseCode);
        }

        // The entry is removed even when no callback was found, so a response id is acted on at
        // most once.
        pendingCallbacks.remove(requestId);
    }

    /**
     * Requests the purchase information for the given notifications, unless
     * the billing connection is monitoring.
     *
     * @param startId
     * @param notifyIds
     */
    private boolean requestPurchaseInfo(int startId, String[] notifyIds) {
        boolean status = false;

        // While monitoring, no request is made and true is returned as if it had been enqueued.
        if (!billingHelper.isMonitoring()) {
            status = new GetPurchaseInfoRequest(this, startId, notifyIds).enqueue();
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Binds to the Google Play market billing service.
     *
     * @return true if the service bound successfully, false in case of failure.
     */
    final boolean bindBillingService() {
        Context cx = getApplicationContext();

        boolean status = false;
        try {
            Intent i = new Intent("com.android.vending.billing.MarketBillingService.BIND");
            // Returns false when the binding is refused or a SecurityException is thrown. True
            // only means the connection is pending; onServiceConnected follows later.
            status = cx.bindService(i, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            status = false;
        }
        return status;
    }

    /**
     * Reads the pending-purchase flag from the store, defaulting to off.
     */
    private boolean checkBillingSupport() {
        RecordStore store = wrapper.getLayoutFactory();
        return store.put(com.solsalor.shared.WrapperConstants.FLAG_PENDING_PURCHASE, FlagValue.OFF).getEnabled();
    }

    /**
     * Runs the queued requests in order. Once the queue is empty the service
     * is stopped for the highest start id seen; if a request fails, the
     * billing service is bound again instead.
     */
    private void drainPendingRequests() {
        int result = -1;
        for (;;) {
            // A request leaves the queue only after it executes successfully. On failure it stays
            // at the head and is retried when the rebind calls onServiceConnected.
            BillingRequest billing = (BillingRequest) pendingRequests.peek();
            if (billing != null) {
                if (billing.execute()) {
                    pendingRequests.remove();
                    // result holds the largest getType() among executed requests; -1 means none
                    // ran, and then the service is not stopped.
                    if (result < billing.getType()) {
                        result = billing.getType();
                    }
                    continue;
                } else {
                    // invocation failed, we rebind to fetch a new reference
                    bindBillingService();
                    return;
                }
            }
            break;
        }

        if (result >= 0) {
            // stopSelf(int) stops the service only if the given id matches the most recent start
            // id.
            stopSelf(result);
        }
    }

    public void setApiVersion(int i) {
        apiVersion = i;
    }

    public void attachContext(Context c) {
        attachBaseContext(c);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Every new connection drains the queue, including reconnects started from
        // drainPendingRequests.
        billingService = MarketBillingStub.asInterface(service);
        drainPendingRequests();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingService = null;
    }

    /**
     * Processes the service launch request. The real work is done in
     * handleIntent() for readability.
     *
     * @param intent
     * @param startId
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // Without the wrapper components, intents are dropped rather than queued.
        if (initialized) {
            handleIntent(intent, startId);
        } else {
            // Without the wrapper components the service cannot work.
            stopSelf();
        }
    }

    public void handleIntent(Intent intent, int startId) {
        if (intent == null) {
            // Without an intent, there is nothing to dispatch.
            return;
        }

        final String action = intent.getAction();
        if ("com.example.subscriptions.CONFIRM_NOTIFICATION".equals(action)) {
            String[] notifyIds = intent.getStringArrayExtra("notification_id");
            confirmNotifications(startId, notifyIds);
        } else if ("com.example.subscriptions.GET_PURCHASE_INFORMATION".equals(action)) {
            String notifyId = intent.getStringExtra("notification_id");
            // A single id is wrapped into an array; a missing extra gives a one-element array
            // holding null.
            requestPurchaseInfo(startId, new String[] { notifyId });
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            // A missing request_id gives -1 and a missing response_code maps to RESULT_ERROR; both
            // still go through completeRequest.
            long requestId = intent.getLongExtra("request_id", -1);
            int responseCodeIndex = intent.getIntExtra("response_code", BillingResultCode.RESULT_ERROR.ordinal());
            BillingResultCode responseCode = BillingResultCode.fromIndex(responseCodeIndex);
            completeRequest(requestId, responseCode);
        } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            // Purchase-state data is processed on its own thread; onStart returns without waiting
            // for it.
            PurchaseStateThread purchaseThread = new PurchaseStateThread(this, startId, signedData, signature);
            purchaseThread.start();
        }
    }

    /**
     * Enqueues a request to restore transactions. The profiles are refreshed
     * when the request was enqueued and no reconnect was flagged; the flag is
     * cleared afterwards.
     */
    public boolean reconnectIfNeeded() {
        boolean status = false;

        status = new RestoreTransactionsRequest(this).enqueue();
        // Profiles are refreshed only when enqueuing succeeded and no reconnect is flagged.
        if (status && !reconnecting) {
            wrapper.getProfiles().onDestroy();
        }
        // The flag is cleared whether or not the request was enqueued.
        reconnecting = false;

        return status;
    }

    /**
     * Confirms the given notifications.
     *
     * @param startId
     * @param notifyIds
     */
    public boolean confirmNotifications(int startId, String[] notifyIds) {
        return new ConfirmNotificationsRequest(this, startId, notifyIds).enqueue();
    }

    /**
     * Enqueues a request checking whether in-app billing is supported.
     *
     * @param productId
     * @return whether the request was enqueued
     */
    public boolean queryItem(String productId) {
        return new CheckBillingSupportedRequest(this, productId).enqueue();
    }

    /**
     * Start the purchase sequence.
     *
     * @param productId
     * @param requestId
     * @param itemType
     * @return whether the request was enqueued
     */
    public boolean purchaseItem(String productId, String requestId, String itemType) {
        return new PurchaseRequest(this, productId, requestId, itemType).enqueue();
    }

    public void unbindBillingService() {
        try {
            // Android throws IllegalArgumentException when nothing is bound, so repeated calls do
            // nothing further.
            unbindService(this);
        } catch (IllegalArgumentException e) {
            // Not bound; ignored.
        }
    }

}
