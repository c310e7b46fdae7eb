/*
 * Holds one shared billing context for the process and builds its services lazily. The first
 * getOrCreate call creates the instance from the given AppModule, registers every message id with
 * its message class and handler on the module's ServiceHost, and adds a CallbackDispatcher sink
 * bound to the instance. Later calls return that same instance and ignore their argument. get
 * fails until getOrCreate has run. Each service getter locks the instance, creates its service on
 * first use and then returns the cached object, so every caller shares one service per kind for
 * the life of the context.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.spi.impl.BillingErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseSession;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.ServiceHost;

public class BillingContext implements ServiceContext {

    /**
     * Read and written only inside static synchronized methods, so all access holds the class
     * lock.
     */
    private static BillingContext instance;
    private final AppModule context;

    private BillingErrorMapper storeBillingService;
    private DataCodec storeSyncService;
    private PurchaseSession storeProductService;
    private ParamMapper storeAccountService;
    private Resolver storeReceiptService;

    private StringSetStore inventoryStore;
    private PurchaseCacheApi transactionStore;

    private BillingContext(final AppModule context) {
        this.context = context;
    }

    /**
     * Only the first call's AppModule is used; any later argument is discarded because the
     * instance already exists.
     */
    public static synchronized ServiceContext getOrCreate(final AppModule context) {
        if (instance == null) {
            instance = new BillingContext(context);
            // Must run after instance is assigned, because registerMessages passes instance to
            // CallbackDispatcher, and calling it earlier would hand the dispatcher null. Because
            // of the null check, the bindings are added only once.
            registerMessages(context.getSettings());
        }
        return instance;
    }

    /**
     * Each bindWithQuery ties a message id constant to the class used for that message and a new
     * handler object. Many ids share the PurchaseQueryCommand type, but each gets its own
     * instance. After the bindings, a CallbackDispatcher holding the context is added as a sink.
     */
    private static void registerMessages(final ServiceHost serviceHost) {
        //flexion shared library messages
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bQ, ConsumePurchaseAction.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bP, ResourceEntry.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bR, IntMessage.class, new PurchaseFlowCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bS, LegacyFortumoPurchaseResultAction.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bX, IntPayload.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bW, SessionInfoMessage.class, new DeliverPurchaseResultExecutor());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cv, ResourceRecord.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cw, ResultMessage.class, new PurchaseFlowAssigner());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bO, TypedRecord.class, new ClearCacheHandler());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cd, StringList.class, new RequestProcessor());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cc, SessionTagsMessage.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bV, NestedMapPayload.class, new OpenPageHandler());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bT, SetHolder.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cb, StateRecord.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bZ, AppInfoMessage.class, new PurchaseRecordProvider());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.ca, PurchaseData.class, new PurchaseHandler());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cg, PushRegistrationMessage.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.ci, IdMessage.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.bm, EmptyMessage2.class, new ContentListProvider());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cj, RetryCount.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.ck, ListedItemsMessage.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.co, CountMessage.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cq, PurchaseRecord2.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cr, ProgressRecord.class, new PurchaseRequestEncoder());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cp, SettingsRecord.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cs, ProductRecord.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.ct, UrlMessage.class, new UrlMessageHandler());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cu, NamedCounter.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cI, NoDataFlow.class, new PurchaseResultHandler());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cH, ActionTypeMessage.class, new ActionTypeExecutor());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cy, NoPayloadMessage3.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cz, EmptyAckPacket.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cE, ProductInfo.class, new PurchaseQueryCommand());
        serviceHost.bindWithQuery(bbef51df33b347129b7e5078d33680b3.cF, ProductQuery.class, new ProductListHandler());
        //direct call for callback dispatching
        serviceHost.addSink(new CallbackDispatcher(instance));
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * Unlike getOrCreate, this never creates the context; it throws IllegalStateException if
     * getOrCreate has not been called yet.
     */
    public static synchronized ServiceContext get() {
        if (instance == null) {
            throw new IllegalStateException("BILLING context does not exist!");
        }
        return instance;
    }

    @Override
    public synchronized PurchaseCacheApi getPurchaseCache() {
        // Created on first request and kept after that. Because the method is synchronized, two
        // threads cannot both create a cache.
        if (transactionStore == null) {
            transactionStore = new BillingCache(context);
        }
        return transactionStore;
    }

    @Override
    public synchronized StringSetStore getStringSetStore() {
        if (inventoryStore == null) {
            inventoryStore = new SdkRegistry(context);
        }
        return inventoryStore;
    }

    @Override
    public synchronized BillingErrorMapper getBillingErrorMapper() {
        if (storeBillingService == null) {
            storeBillingService = new BillingErrorMapper();
        }
        return storeBillingService;
    }

    @Override
    public synchronized PurchaseSession getPurchaseSession() {
        if (storeProductService == null) {
            storeProductService = new PurchaseSession();
        }
        return storeProductService;
    }

    @Override
    public synchronized ParamMapper getParamMapper() {
        if (storeAccountService == null) {
            // The field is declared as ParamMapper but holds a DataFilter.
            storeAccountService = new DataFilter();
        }
        return storeAccountService;
    }

    @Override
    public synchronized DataCodec getDataCodec() {
        if (storeSyncService == null) {
            // Gets the store through getStringSetStore, so the codec and any other caller of that
            // getter use the same store object. The nested call takes the monitor this thread
            // already holds, which is allowed because Java monitors are reentrant.
            storeSyncService = new SdkItemMapper(context.getEventBus(), getStringSetStore());
        }
        return storeSyncService;
    }

    @Override
    public synchronized Resolver getResolver() {
        if (storeReceiptService == null) {
            // Wraps a new PurchaseSigner inside the PurchaseSigner2 that gets cached here.
            storeReceiptService = new PurchaseSigner2(context, new PurchaseSigner());
        }
        return storeReceiptService;
    }
}
