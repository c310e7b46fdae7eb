/*
 * Keeps a map from provider id to BillingService and routes purchase, consume and refresh calls to
 * the service stored under a given id. The constructor builds one service through the SDK factory,
 * stores it only if it is ready, then reads a timeout to compute purchaseLimit. refreshProviders
 * rebuilds the map, keeping services that support in-app items or subscriptions.
 * consumeCollectedPurchases gathers purchases from each provider other than "fortumo" and consumes
 * each one by its token. Calls that reach a billing service are moved off the Android main thread.
 */
package calsalio.quadbikespro.wrap;

import android.content.Intent;
import android.os.Looper;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.ui.Text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceConnector {
    private static final String BILLING = "billing";
    private static final String FORTUMO = "fortumo";
    /**
     * Used only to convert the configured timeout into purchaseLimit.
     */
    private static final long POLL_INTERVAL_MILLIS = 5000L;
    private static final int NONE = 0;
    /**
     * refreshProviders replaces this map as a whole instead of editing it; disposeProviders
     * empties it in place.
     */
    private Map providers;
    final int purchaseLimit;
    final AppModule context;
    final com.solsalor.wrapper3.WrapperServices wrapperService;

    public ServiceConnector(AppModule context, com.solsalor.wrapper3.WrapperServices wrapperService, ServiceContext providerRegistry) {
        super();
        this.context = context;
        this.wrapperService = wrapperService;
        this.providers = new HashMap();
        // The billing SDK's factory loads the "billing" providers, wraps each before use and
        // registers it with the settings and the registry, and starts the session with the
        // platform before the first billing call. Only an enabled service becomes usable.
        StringSetStore registry = providerRegistry.getStringSetStore();
        BillingService billingService = new com.solsalor.sdk.billing.spi.impl.ServiceBillingFactory(context.getSettings(),
                context.getAnalytics(), registry, providerRegistry.getPurchaseCache(), (ProviderCallback) registry).createService();
        // The service is stored under this id, and consume and startPurchase look it up by the
        // same key.
        String providerId = billingService.getParams();
        if (billingService.isReady()) {
            this.providers.put(providerId, billingService);
        }
        // Must run after context is assigned, because the timeout is read from the context's
        // layout factory.
        this.purchaseLimit = computePurchaseLimit();
    }

    /**
     * Sets a flag in the session, looks up the message text by id with CodedString.EMPTY as the
     * default, and stores it as a Text. It then builds a screen through the service factory chain
     * and posts it on the event bus. If building the screen throws ServiceException, an EXIT event
     * is logged instead.
     */
    final void showError(int messageId) {
        RecordStore session = context.getLayoutFactory();
        session.register(new FlagValue(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gK,
                Boolean.valueOf(true)));
        String message = session.put(Integer.valueOf(messageId), CodedString.EMPTY).getText();
        session.register(new Text(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.cV, message));
        try {
            ViewTransitionAction screen = ServiceFactory.create().getPayments().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.y).getPayload().getMetadata().getData();
            context.getEventBus().post(screen);
        } catch (com.solsalor.shared.ServiceException e) {
            wrapperService.getInAppBilling().logEvent(LifecycleEvent.EXIT);
        }
    }

    /**
     * Copies the purchase values into a list and stores it under the provider id only when the
     * list is non-empty, so a provider with no purchases gets no key. Each value must be a
     * Purchase or the cast fails.
     */
    private void addPurchases(Map targetMap, String providerId, Map purchasesMap) {
        List purchasesList = new ArrayList();
        Iterator purchasesIterator = purchasesMap.values().iterator();
        while (purchasesIterator.hasNext()) {
            purchasesList.add((Purchase) purchasesIterator.next());
        }
        if (purchasesList.size() != 0) {
            targetMap.put(providerId, purchasesList);
        }
    }

    // Number of polling intervals that fit into the configured timeout (given in seconds).
    private int computePurchaseLimit() {
        // A timeout text of "30" gives 30 * 1000 / 5000 = 6; integer division drops the remainder,
        // so "12" gives 2. Non-numeric text throws NumberFormatException out of the constructor.
        // The millisecond product is computed as an int before the long division.
        return (int) (Integer.parseInt(context.getLayoutFactory()
                .getLog(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eW).getText()) * 1000
                / POLL_INTERVAL_MILLIS);
    }

    private Map collectPurchases() {
        Map purchasesMap = new HashMap();
        Iterator iterator = providers.keySet().iterator();
        while (iterator.hasNext()) {
            String providerId = (String) iterator.next();
            // Fortumo entries are skipped. For the other providers, in-app and subscription
            // purchases are fetched in separate calls, so a BillingException on one kind does not
            // stop the other.
            if (!FORTUMO.equals(providerId)) {
                BillingService billingService = (BillingService) providers.get(providerId);
                try {
                    addPurchases(purchasesMap, providerId, billingService.getPurchases(ItemType.IN_APP, null));
                } catch (BillingException exception) {
                }
                try {
                    addPurchases(purchasesMap, providerId, billingService.getPurchases(ItemType.SUBSCRIPTION, null));
                } catch (BillingException exception2) {
                }
            }
        }
        return purchasesMap;
    }

    /**
     * On the main thread this runs a RefreshProvidersTask on a new thread and waits for it with
     * join; an interrupt ends the wait early without retrying. On any other thread it refreshes
     * directly.
     */
    private void refreshOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread(new RefreshProvidersTask(this));
            thread.start();
            try {
                thread.join();
                return;
            } catch (InterruptedException e2) {
                return;
            }
        }
        refreshProviders();
    }

    /**
     * Synchronized so refreshes do not interleave. A service is dropped when both isSupported
     * checks throw or return false, and the rebuilt map is assigned once at the end.
     */
    final synchronized void refreshProviders() {
        Map updatedProviders = new HashMap();
        Iterator providerIterator = providers.keySet().iterator();
        while (providerIterator.hasNext()) {
            String providerId = (String) providerIterator.next();
            BillingService billingService = (BillingService) providers.get(providerId);
            boolean isSupported = false;
            try {
                isSupported = billingService.isSupported(ItemType.IN_APP);
            } catch (Exception e2) {
            }
            boolean isSubscriptionSupported = false;
            try {
                isSubscriptionSupported = billingService.isSupported(ItemType.SUBSCRIPTION);
            } catch (Exception e3) {
            }
            if (isSupported || isSubscriptionSupported) {
                updatedProviders.put(providerId, billingService);
            }
        }
        this.providers = updatedProviders;
    }

    /**
     * An unknown id fails with a DEVELOPER_ERROR BillingException that names it. On the main
     * thread the consume is handed to an AsyncInvoker on a new thread and this method returns at
     * once, so nothing thrown on that thread reaches the caller. On any other thread the service
     * consumes directly and its BillingException propagates.
     */
    public void consume(String sdkKey, String purchaseToken) throws BillingException {
        BillingService billingService = (BillingService) this.providers.get(sdkKey);
        if (billingService == null) {
            throw new BillingException(new BillingErrors(BillingError.ResponseType.DEVELOPER_ERROR, "the requested sdk '" + sdkKey + "' is not available"));
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new AsyncInvoker(this, billingService, purchaseToken)).start();
        } else {
            billingService.consume(purchaseToken);
        }
    }

    /**
     * The purchase result goes to a PurchaseListener built with this connector and the provider
     * id, and the intent is started from the current activity.
     */
    public void startPurchase(String sdkKey, String itemId, ItemType itemType, String developerPayload, Map extras) throws BillingException {
        BillingService billingService = (BillingService) this.providers.get(sdkKey);
        if (billingService == null) {
            throw new BillingException(new BillingErrors(BillingError.ResponseType.DEVELOPER_ERROR, "the requested sdk '" + sdkKey + "' is not available"));
        }
        Intent purchaseIntent = billingService.createPurchaseIntent(itemId, itemType, developerPayload, extras, new PurchaseListener(this, sdkKey));
        context.getActivity().startActivity(purchaseIntent);
    }

    /**
     * Refreshes only when at least one stored service reports isConnected, and returns whether it
     * did; with no providers it returns false.
     */
    public boolean refreshIfNeeded() {
        boolean refreshNeeded = false;
        for (BillingService billingService : (Collection<BillingService>) this.providers.values()) {
            if (billingService.isConnected()) {
                refreshNeeded = true;
            }
        }
        if (refreshNeeded) {
            refreshOnWorkerThread();
        }
        return refreshNeeded;
    }

    /**
     * Disposes every service and empties the map, so later consume or startPurchase calls find no
     * provider and throw.
     */
    public void disposeProviders() {
        for (BillingService billingService : (Collection<BillingService>) this.providers.values()) {
            billingService.dispose();
        }
        this.providers.clear();
    }

    /**
     * A failed consume of one purchase is ignored and the loop moves on to the next.
     */
    public void consumeCollectedPurchases() {
        Map collectedPurchases = collectPurchases();
        for (String providerId : (Set<String>) collectedPurchases.keySet()) {
            for (Purchase purchase : (List<Purchase>) collectedPurchases.get(providerId)) {
                try {
                    consume(providerId, purchase.getToken());
                } catch (BillingException e2) {
                }
            }
        }
    }

    /**
     * Returns the key set of the current map object; once refreshProviders assigns a new map, a
     * set returned earlier no longer follows it.
     */
    public Set getProviderIds() {
        return providers.keySet();
    }
}
