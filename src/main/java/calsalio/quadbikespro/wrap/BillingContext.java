package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.spi.impl.aaab51f153e54661b4ad24914b785dee;
import com.solsalor.sdk.billing.spi.impl.f54e86ef5ff5482d8d96989e3238d7dd;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.c6230e07b4324d71a2633a04c6b185ad;

/**
 * Process-wide singleton that builds each billing service lazily on first request and reuses it
 * afterwards.
 */
public class BillingContext implements BillingServices {

    private static BillingContext instance;
    private final AppModule context;

    private aaab51f153e54661b4ad24914b785dee storeBillingService;
    private DataCodec storeSyncService;
    private f54e86ef5ff5482d8d96989e3238d7dd storeProductService;
    private ParamMapper storeAccountService;
    private Resolver storeReceiptService;

    private StringSetStore inventoryStore;
    private PurchaseCacheApi transactionStore;

    private BillingContext(final AppModule context) {
        this.context = context;
    }

    /**
     * Only the first caller's module is used; later calls get the existing instance even if they
     * pass another module.
     */
    public static synchronized BillingServices getOrCreate(final AppModule context) {
        if (instance == null) {
            instance = new BillingContext(context);
            // Runs once, inside the same lock as creation, so handlers are never registered twice.
            registerMessages(context.getSettings());
        }
        return instance;
    }

    /**
     * Binds each shared message id to its payload class and handler; many ids share one
     * PurchaseQueryCommand type, each with its own instance.
     */
    private static void registerMessages(final c6230e07b4324d71a2633a04c6b185ad serviceHost) {
        //flexion shared library messages
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bQ, ConsumePurchaseAction.class, new PurchaseQueryCommand());
        // Every handler is a new instance, so no state is shared between message types.
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bP, ResourceEntry.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bR, IntMessage.class, new PurchaseFlowCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bS, LegacyFortumoPurchaseResultAction.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bX, IntPayload.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bW, SessionInfoMessage.class, new DeliverPurchaseResultExecutor());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cv, ResourceRecord.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cw, ResultMessage.class, new PurchaseFlowAssigner());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bO, TypedRecord.class, new ClearCacheHandler());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cd, StringList.class, new RequestProcessor());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cc, SessionTagsMessage.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bV, NestedMapPayload.class, new PageOpenHandler());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bT, SetHolder.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cb, StateRecord.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bZ, AppConfig.class, new PurchaseRecordProvider());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.ca, PurchaseData.class, new PurchaseHandler());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cg, PushRegistrationMessage.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.ci, IdMessage.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.bm, EmptyMessage2.class, new ContentListProvider());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cj, RetryCount.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.ck, ListedItemsMessage.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.co, CountMessage.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cq, PurchaseRecord2.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cr, PurchaseRequest.class, new PurchaseRequestEncoder());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cp, SettingsRecord.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cs, ProductRecord.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.ct, UrlMessage.class, new UrlHandler());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cu, NamedCounter.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cI, NoDataFlow.class, new PurchaseResultHandler());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cH, ActionTypeMessage.class, new ActionTypeExecutor());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cy, NoPayloadMessage3.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cz, EmptyAckPacket.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cE, ProductInfo.class, new PurchaseQueryCommand());
        serviceHost.a(bbef51df33b347129b7e5078d33680b3.cF, ProductQuery.class, new ProductListHandler());
        //direct call for callback dispatching
        serviceHost.a(new CallbackDispatcher(instance));
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * Unlike getOrCreate this never creates the instance, so getOrCreate must have run first.
     */
    public static synchronized BillingServices get() {
        if (instance == null) {
            throw new IllegalStateException("BILLING context does not exist!");
        }
        return instance;
    }

    @Override
    public synchronized PurchaseCacheApi getTransactionStore() {
        if (transactionStore == null) {
            transactionStore = new BillingCache(context);
        }
        return transactionStore;
    }

    @Override
    public synchronized StringSetStore getInventoryStore() {
        if (inventoryStore == null) {
            inventoryStore = new SdkRegistry(context);
        }
        return inventoryStore;
    }

    @Override
    public synchronized aaab51f153e54661b4ad24914b785dee getBillingService() {
        if (storeBillingService == null) {
            storeBillingService = new aaab51f153e54661b4ad24914b785dee();
        }
        return storeBillingService;
    }

    @Override
    public synchronized f54e86ef5ff5482d8d96989e3238d7dd getProductService() {
        if (storeProductService == null) {
            storeProductService = new f54e86ef5ff5482d8d96989e3238d7dd();
        }
        return storeProductService;
    }

    @Override
    public synchronized ParamMapper getAccountService() {
        if (storeAccountService == null) {
            storeAccountService = new DataFilter();
        }
        return storeAccountService;
    }

    @Override
    public synchronized DataCodec getSyncService() {
        if (storeSyncService == null) {
            // Also builds the inventory store if it is missing, reusing the same store instance.
            storeSyncService = new SdkItemMapper(context.getEventBus(), getInventoryStore());
        }
        return storeSyncService;
    }

    @Override
    public synchronized Resolver getReceiptService() {
        if (storeReceiptService == null) {
            // Wraps a new PurchaseSigner, which is created only once together with the receipt
            // service.
            storeReceiptService = new PurchaseSigner2(context, new PurchaseSigner());
        }
        return storeReceiptService;
    }
}
