/*
 * Holds one process-wide AppModule that creates each client service on first request and caches
 * it. initialize creates that instance or re-attaches a new context to the existing one, and
 * requireInstance throws until initialize has run. Getters build their dependencies by calling
 * other getters; all are synchronized on the same object and Java locks are reentrant, so this
 * nesting cannot deadlock. The attached activity and application context are the shared state
 * services are built from. getContext and getActivity throw when these are absent.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Context;

import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.client.spi.LoaderInjector;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.sunshine.module.DefaultClientModuleService;
import com.solsalor.client.sunshine.module.ModuleService;
import com.solsalor.shared.EventForwarder;
import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.ResponseListener;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.sunshine.interstitial.InterstitialAction;

import java.security.Provider;

/**
 * The Client Context. This class bundles references to all client services.
 */
public class ClientContext implements AppModule {

    /**
     * Holds the one and only instance of this class.
     */
    protected static AppModule instance;

    /**
     * Set by attachContext when it is given an Activity, or by attachActivity. Only detachActivity
     * with the same instance clears it.
     */
    private Activity activity;

    /**
     * Always the application context, never the activity, so getContext hands services the
     * longer-lived context.
     */
    private Context appContext;

    private HttpActionClient sessionService;


    private RecordStore commerceService;

    private FileStorage fileStore;

    private PhoneInfo deviceInfo;

    private ResponseListener eventBus;


    private ServiceHost serviceRegistry;


    private AnalyticsTrackers moduleManager;


    private GmsVersionChecker networkMonitor;

    private ServiceLoader serviceLoader;

    private ActivityLauncher remoteApi;

    private KeyValueStore analytics;

    private EventDispatcher billingClient;

    private EventSink purchaseHandler;

    private ModuleService moduleService;

    private ValueStore assetStore;

    private ItemsSource contentManager;

    private AppVersionProvider resourceLoader;


    /**
     * Protected so it can be subclassed, but callers are meant to go through initialize, which
     * also publishes the static instance.
     */
    protected ClientContext(final Context context) {
        attachContext(context);
    }

    /**
     * A second call keeps the same object and only re-attaches the context. Services already
     * cached are not rebuilt and keep what they were created with.
     */
    public static synchronized AppModule initialize(Context context) {
        if (instance != null) {
            instance.attachContext(context);
        } else {
            instance = new ClientContext(context);
        }

        return instance;
    }

    /**
     * Unlike initialize, this never creates the instance, so it throws IllegalStateException if
     * initialize has not run yet.
     */
    public static synchronized AppModule requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("Client Context does not exist!");
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    @Override
    public synchronized Activity getActivity() {
        if (this.activity == null) {
            throw new IllegalStateException("No activity in context!");
        }
        return this.activity;
    }

    @Override
    public synchronized void attachActivity(final Activity activity) {
        // The activity must be non-null because its application context is read at once. This also
        // replaces appContext.
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    @Override
    public synchronized void detachActivity(final Activity activity) {
        // Compares identity, so a late detach from an old activity after a new one was attached
        // leaves the new one in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public synchronized Context getContext() {
        if (this.appContext == null) {
            throw new IllegalStateException("No application context in context!");
        }
        return this.appContext;
    }

    @Override
    public synchronized void attachContext(final Context context) {
        // The application context is always refreshed. The activity is only overwritten for
        // Activity arguments, so initializing with an Application keeps an earlier activity.
        this.appContext = context.getApplicationContext();
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public String getPackageName() {
        return this.appContext.getPackageName();
    }

    /**
     * The same value WrapperClientContext gives, read through the application context.
     */
    @Override
    public String getUserAgent() {
        // Derived from the package name, so it needs an attached context just as getPackageName
        // does.
        return PackageNameResolver.resolvePackageName(getPackageName());
    }

    public synchronized HttpActionClient getSessionService() {
        if (this.sessionService == null) {
            // On first call this pulls in getLayoutFactory, getSettings and getStorage, and each
            // of these builds its own dependencies in turn.
            this.sessionService = new HttpActionClient(new ServiceConfig(getLayoutFactory()),
                    getSettings(),
                    getStorage()
            );
        }
        return this.sessionService;
    }

    @Override
    public synchronized RecordStore getLayoutFactory() {
        if (this.commerceService == null) {
            // The store also needs the device id from getViewFactory, which needs the subscriber
            // id from getNavigator. The first call therefore creates those services as well.
            Provider jceProvider = CryptoProviderFactory.create(getContext());
            this.commerceService = new EncryptedStore(jceProvider,
                    new MessageSerializer(getSettings()),
                    getRenderer(),
                    getPackageName(),
                    getViewFactory().getDeviceId()
            );
        }
        return this.commerceService;
    }

    /**
     * Cache for getViewFactory, declared here instead of with the other fields.
     */
    private DeviceInfoProvider preferences;

    @Override
    public synchronized DeviceInfoProvider getViewFactory() {
        if (this.preferences == null) {
            // Depends on getNavigator, so both services are created on the first call.
            this.preferences = new DeviceInfo(getContext(), getNavigator().getSubscriberId());
        }
        return this.preferences;
    }

    @Override
    public synchronized FileStorage getRenderer() {
        if (this.fileStore == null) {
            this.fileStore = new FileStorage2(getContext());
        }
        return this.fileStore;
    }

    @Override
    public synchronized PhoneInfo getNavigator() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new PhoneInfoProvider(getContext());
        }
        return this.deviceInfo;
    }

    @Override
    public synchronized ResponseListener getEventBus() {
        if (this.eventBus == null) {
            // Built from this context and the settings registry, so the first call also sets up
            // all of getSettings' bindings and sinks.
            this.eventBus = new ClientActionDispatcher(this, getSettings());
        }
        return this.eventBus;
    }

    @Override
    public synchronized ServiceHost getSettings() {
        if (this.serviceRegistry == null) {
            // Bindings and sinks below are added only when the field is still null. Later calls
            // return the same registry without registering anything twice.
            this.serviceRegistry = ServiceAdapter.getAdapter();

            // Each message type id is bound to its class and to a handler. PurchaseQueryCommand is
            // created anew for every type that uses it.
            this.serviceRegistry.bindWithQuery(MessageTypes.BINARY_MESSAGE,
                    BinaryMessage.class, new MessageSendCommand());
            this.serviceRegistry.bindWithQuery(MessageTypes.INTERSTITIAL_ACTION,
                    InterstitialAction.class, new PurchaseQueryCommand());
            this.serviceRegistry.bindWithQuery(MessageTypes.TRANSCODABLE_HOLDER,
                    TranscodableHolder.class, new DataStoreHandler());
            this.serviceRegistry.bindWithQuery(MessageTypes.ITEM_REFERENCE,
                    ItemReference.class, new PurchaseMessageHandler());
            this.serviceRegistry.bindWithQuery(MessageTypes.CODED_MESSAGE,
                    CodedMessage.class, new PurchaseQueryCommand());
            this.serviceRegistry.bindWithQuery(MessageTypes.IMAGE_INFO_MODULE,
                    ImageInfoModule.class, new PurchaseQueryCommand());
            this.serviceRegistry.bindWithQuery(MessageTypes.MAP_MESSAGE,
                    TranscodableMapMessage.class, new ModuleListHandler());
            this.serviceRegistry.bindWithQuery(MessageTypes.PROFILE_RECORD,
                    ProfileRecord.class, new PurchaseQueryCommand());

            // Some sinks take this context or the registry itself. Others take cached services, so
            // building them here also creates getViewFactory, getNavigator and getAnalytics if
            // they are not yet made.
            this.serviceRegistry.addSink(new EventForwardSink(this));
            this.serviceRegistry.addSink(new EventForwarder(this.serviceRegistry));
            this.serviceRegistry.addSink(new GameStateDispatcher(this));
            this.serviceRegistry.addSink(new PurchaseResultForwarder(getViewFactory()));
            this.serviceRegistry.addSink(new ProviderListener(getNavigator()));
            this.serviceRegistry.addSink(new ActionDispatcher(getViewFactory()));
            this.serviceRegistry.addSink(new LoaderInjector(getAnalytics()));
        }
        return this.serviceRegistry;
    }

    @Override
    public synchronized AnalyticsTrackers getStorage() {
        if (this.moduleManager == null) {
            // Shares the single loader from getAnalytics, which the LoaderInjector sink in
            // getSettings also receives.
            this.moduleManager = new AnalyticsTrackers(getContext(), getAnalytics());
        }

        return this.moduleManager;
    }

    @Override
    public synchronized GmsVersionChecker getNetwork() {
        if (this.networkMonitor == null) {
            this.networkMonitor = new GmsVersionChecker(getContext());
        }
        return this.networkMonitor;
    }

    @Override
    public synchronized ServiceLoader getAnalytics() {
        if (this.serviceLoader == null) {
            this.serviceLoader = new DefaultServiceLoader();
        }
        return this.serviceLoader;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ActivityLauncher getAds() {
        if (this.remoteApi == null) {
            // The ProgressDialogPresenter is wrapped in a proxy that UiThreadInvocationHandler
            // builds for ActivityLauncher with this context. The cast relies on the proxy
            // implementing that interface.
            this.remoteApi = (ActivityLauncher) UiThreadInvocationHandler.createProxy(
                    new ProgressDialogPresenter(),
                    ActivityLauncher.class,
                    this);
        }
        return this.remoteApi;
    }

    @Override
    public synchronized KeyValueStore getPurchases() {
        if (this.analytics == null) {
            this.analytics = new KeyValueStore();
        }
        return this.analytics;
    }

    @Override
    public LifecycleCallbacks getProfiles() {
        // Always throws, so no caller may rely on this getter here. No state is touched, so it is
        // not synchronized.
        throw new UnsupportedOperationException(
                "Progress dialog management is not implemented here!");
    }

    @Override
    public synchronized EventDispatcher getSessions() {
        if (this.billingClient == null) {
            this.billingClient = new EventDispatcher();
            // init runs once, when the dispatcher is first created.
            this.billingClient.init();
        }
        return this.billingClient;
    }

    @Override
    public synchronized EventSink getScheduler() {
        if (this.purchaseHandler == null) {
            // Built from getSessions, the static instance and getPurchases, so one call creates
            // all of these.
            this.purchaseHandler = new ScreenFlowManager(this.getSessions(), instance,
                    getPurchases());
        }
        return this.purchaseHandler;
    }

    @Override
    public synchronized ModuleService getSunshine() {
        if (this.moduleService == null) {
            this.moduleService = new DefaultClientModuleService();
        }
        return this.moduleService;
    }

    @Override
    public synchronized AppVersionProvider getLogger() {
        if (this.resourceLoader == null) {
            this.resourceLoader = new AppVersionProvider(getContext());
        }
        return this.resourceLoader;
    }

    @Override
    public synchronized ValueStore getResources() {
        if (this.assetStore == null) {
            // Sits on top of getLayoutFactory, so its first call builds the whole encrypted store
            // chain.
            this.assetStore = new UserLangStore(getLayoutFactory());
        }
        return this.assetStore;
    }

    @Override
    public synchronized ItemsSource getPreferences() {
        if (this.contentManager == null) {
            // Needs getScheduler, which in turn creates getSessions and getPurchases.
            this.contentManager = new LanguageItemsSource(getPurchases(), getScheduler());
        }
        return this.contentManager;
    }

    @Override
    public ProductLoader getCache() {
        // Returns the same cached HttpActionClient as getSessionService. The lock is taken there.
        return getSessionService();
    }

}
