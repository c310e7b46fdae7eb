/*
 * Process-wide registry that lazily builds the wrapper's services from one AppModule and hands
 * each out from a cached field. The single instance comes from getInstance, whose argument is used
 * only the first time; getExistingInstance throws IllegalStateException while none exists. Every
 * getter is synchronized on that instance, and most build their object on first request and return
 * the same one afterwards. Several wrap the real implementation in a UiThreadInvocationHandler
 * proxy typed to its interface. Getters feed each other: the event logger needs getSettings, and
 * the notification queue and cross-promo host both need getUserData.
 */
package com.solsalor.wrapper3;

import android.os.Bundle;

import calsalio.quadbikespro.wrap.AccessPolicy;
import calsalio.quadbikespro.wrap.ServiceIntentHandler;
import calsalio.quadbikespro.wrap.ActivityIntentLauncher;
import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.ActivityTracker;
import calsalio.quadbikespro.wrap.AppNameResolver;
import calsalio.quadbikespro.wrap.AssetExtractor;
import calsalio.quadbikespro.wrap.BillingContext;
import calsalio.quadbikespro.wrap.BoardViewHost;
import calsalio.quadbikespro.wrap.SmsKeyValueStore;
import calsalio.quadbikespro.wrap.WrapperStateMachine;
import calsalio.quadbikespro.wrap.ServiceContext;
import calsalio.quadbikespro.wrap.EventLogger;
import calsalio.quadbikespro.wrap.HandlerRegistry;
import calsalio.quadbikespro.wrap.HtmlLoader;
import calsalio.quadbikespro.wrap.IntentHandler;
import calsalio.quadbikespro.wrap.IntentLauncher;
import calsalio.quadbikespro.wrap.KeyValueListener;
import calsalio.quadbikespro.wrap.LayoutMapper;
import calsalio.quadbikespro.wrap.LayoutParamsConverter;
import calsalio.quadbikespro.wrap.NativeLinearLayoutFactory;
import calsalio.quadbikespro.wrap.OrientationController;
import calsalio.quadbikespro.wrap.OrientationTracker;
import calsalio.quadbikespro.wrap.PackageActivityFilter;
import calsalio.quadbikespro.wrap.PurchaseQueue;
import calsalio.quadbikespro.wrap.PurchaseStateTracker;
import calsalio.quadbikespro.wrap.RateLimiter;
import calsalio.quadbikespro.wrap.RelativeLayoutRenderer;
import calsalio.quadbikespro.wrap.ResourceLookup;
import calsalio.quadbikespro.wrap.SavedStateHandler;
import calsalio.quadbikespro.wrap.ServiceConnector;
import calsalio.quadbikespro.wrap.GameActivityController;
import calsalio.quadbikespro.wrap.SmsTestSender;
import calsalio.quadbikespro.wrap.StringPreference;
import calsalio.quadbikespro.wrap.TaskRunner;
import calsalio.quadbikespro.wrap.TestModeFlag;
import calsalio.quadbikespro.wrap.SkinColors;
import calsalio.quadbikespro.wrap.TrialFlowController;
import calsalio.quadbikespro.wrap.TrialTracker;
import calsalio.quadbikespro.wrap.UiThreadInvocationHandler;
import calsalio.quadbikespro.wrap.ViewCleaner;
import calsalio.quadbikespro.wrap.ViewFactory2;
import calsalio.quadbikespro.wrap.ViewFactory3;
import calsalio.quadbikespro.wrap.ScreenController;
import calsalio.quadbikespro.wrap.WebViewFactory;
import calsalio.quadbikespro.wrap.WebViewFactory2;

import com.solsalor.sdk.interstitial.InterstitialContextImpl;
import com.solsalor.util.StringUtil;
import com.solsalor.wrapper3.flow.Flow;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;
import com.solsalor.wrapper3.googleplay.BillingManager;

public class WrapperComponents implements WrapperServices {

    /**
     * Shared with every component this class builds; fixed at construction.
     */
    private final AppModule activityProvider;
    /**
     * Guarded by the class lock held by the two static synchronized factories.
     */
    private static WrapperComponents instance;
    /**
     * Filled lazily by getPackageId.
     */
    private String cachedAppId;
    private SmsKeyValueStore analytics;
    private SmsTestSender sessions;
    private BillingManager billing;
    private IntentLauncher gameBridge;
    private IntentHandler assetLoader;
    private Flow flow;
    private AssetExtractor deviceInfo;
    private ServiceConnector mediator;
    private EventLogger wrapperService;
    private OrientationController storage;
    private PurchaseQueue notifier;
    private BoardViewHost adsManager;
    private LayoutMapper platformServices;
    private LayoutParamsConverter displayInfo;
    private HandlerRegistry settings;
    private SkinColors nativeBridge;
    private RateLimiter preferences;
    private ResourceLookup secureStore;
    private AccessPolicy fileSystem;
    private LegacyWrapperFlowManager legacyFlowManager;
    /**
     * Only component built eagerly, in the constructor; it is later passed to ServiceConnector.
     */
    private final ServiceContext eventHub;

    /**
     * Private, so instances come only from getInstance. Construction also sets up the billing
     * context and the interstitial context for the same provider.
     */
    private WrapperComponents(final AppModule activityProvider) {
        this.activityProvider = activityProvider;
        this.eventHub = BillingContext.getOrCreate(this.activityProvider);
        InterstitialContextImpl.getInstance(this.activityProvider);
    }

    /**
     * Synchronized on the class, so threads racing on the first call still get one instance. Later
     * arguments are ignored: a second provider passed after startup is dropped and the first one
     * kept.
     */
    public static synchronized WrapperServices getInstance(final AppModule activityProvider) {
        if (WrapperComponents.instance == null) {
            WrapperComponents.instance = new WrapperComponents(activityProvider);
        }
        return instance;
    }

    /**
     * For callers that must not create the instance; BaseWrapperActivity.ensureContext uses the
     * exception to decide whether to build it.
     */
    public static synchronized WrapperServices getExistingInstance() {
        if (WrapperComponents.instance == null) {
            throw new IllegalStateException("Wrapper context does not exist!");
        }
        return instance;
    }

    @Override
    public synchronized String getPackageId() {
        if (StringUtil.isEmpty(this.cachedAppId)) {
            this.cachedAppId = AppNameResolver.getAppName(this.activityProvider.getActivity());
        }
        return this.cachedAppId;
    }

    @Override
    public synchronized void onSaveState(final Bundle outState) {
        final SavedStateHandler layoutMapper = (SavedStateHandler)this.activityProvider.getLayoutFactory();
        layoutMapper.onSaveState(outState);
        final PurchaseQueue notifier = this.getNotifications();
        notifier.onSaveState(outState);
    }

    @Override
    public synchronized IntentLauncher getSettings() {
        if (this.gameBridge == null) {
            final ActivityIntentLauncher launcher = new ActivityIntentLauncher(this.activityProvider);
            this.gameBridge = (IntentLauncher)UiThreadInvocationHandler.createProxy(launcher, IntentLauncher.class, this.activityProvider);
        }
        return this.gameBridge;
    }

    @Override
    public synchronized void onRestoreState(final Bundle savedState) {
        final SavedStateHandler layoutMapper = (SavedStateHandler)this.activityProvider.getLayoutFactory();
        layoutMapper.onRestoreState(savedState);
        final PurchaseQueue notifier = this.getNotifications();
        notifier.onRestoreState(savedState);
    }

    @Override
    public synchronized IntentHandler getConfig() {
        if (this.assetLoader == null) {
            this.assetLoader = new ServiceIntentHandler(this.activityProvider);
        }
        return this.assetLoader;
    }

    @Override
    public synchronized Flow getFlow() {
        // Gets its own TrialTracker, a separate object from the one built in getInAppBilling.
        if (this.flow == null) {
            final TrialTracker trialTracker = new TrialTracker(this.activityProvider);
            this.flow = new Flow(this.activityProvider, this, trialTracker);
        }
        return this.flow;
    }

    @Override
    public synchronized AssetExtractor getAds() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new AssetExtractor(this.activityProvider.getActivity(), this.activityProvider.getRenderer());
        }
        return this.deviceInfo;
    }

    @Override
    public synchronized KeyValueListener getAnalytics() {
        // test mode uses its own listener instance
        if (TestModeFlag.isTestMode()) {
            if (this.sessions == null) {
                this.sessions = new SmsTestSender();
            }
            return this.sessions;
        }
        // The two listeners are cached separately, so if the test-mode flag changes, each mode
        // gets back its own earlier instance rather than a new one.
        if (this.analytics == null) {
            this.analytics = new SmsKeyValueStore();
        }
        return this.analytics;
    }

    @Override
    public synchronized BillingManager getGooglePlay() {
        if (this.billing == null) {
            this.billing = new BillingManager(this.activityProvider, this);
            // Its callers use the market billing service at once, so the manager binds it here;
            // the service it builds asks for this manager again, which is set by then.
            this.billing.connect();
        }
        return this.billing;
    }

    @Override
    public synchronized ServiceConnector getMediator() {
        if (this.mediator == null) {
            this.mediator = new ServiceConnector(this.activityProvider, this, this.eventHub);
        }
        return this.mediator;
    }

    @Override
    public synchronized EventLogger getInAppBilling() {
        // Assembles the chain behind the event logger: a GameActivityController over the proxied
        // launcher, the package name and ActivityTracker, then a TrialFlowController, then the
        // WrapperStateMachine, proxied as EventLogger. Calling getSettings from inside this
        // synchronized method is fine because Java monitors are reentrant.
        if (this.wrapperService == null) {
            final GameActivityController sessionEnvironment = new GameActivityController(this.getSettings(), this.activityProvider.getPackageName(),
                    ActivityTracker.getInstance(), new StringPreference(this.activityProvider.getLayoutFactory()));
            final TrialTracker trialTracker = new TrialTracker(this.activityProvider);
            final TrialFlowController logic = new TrialFlowController(this.activityProvider, this, sessionEnvironment, trialTracker);
            final WrapperStateMachine eventProcessor = new WrapperStateMachine(logic);
            this.wrapperService = (EventLogger)UiThreadInvocationHandler.createProxy(eventProcessor, EventLogger.class, this.activityProvider);
        }
        return this.wrapperService;
    }

    @Override
    public synchronized OrientationController getSocial() {
        if (this.storage == null) {
            this.storage = new OrientationTracker(this.activityProvider.getActivity(), this.activityProvider.getLayoutFactory());
        }
        return this.storage;
    }

    @Override
    public synchronized PurchaseQueue getNotifications() {
        // Built over the shared ResourceLookup from getUserData, so it and the cross-promo
        // HtmlLoader use the same object.
        if (this.notifier == null) {
            final PurchaseStateTracker tracker = new PurchaseStateTracker(this.getUserData());
            this.notifier = (PurchaseQueue)UiThreadInvocationHandler.createProxy(tracker, PurchaseQueue.class, this.activityProvider);
        }
        return this.notifier;
    }

    @Override
    public synchronized BoardViewHost getCrossPromo() {
        if (this.adsManager == null) {
            // The TaskRunner, HtmlLoader and ViewCleaner helpers are created only here, once,
            // since the finished ScreenController is cached.
            this.adsManager = new ScreenController(this.activityProvider, this, new TaskRunner(this.activityProvider, this), new HtmlLoader(this.activityProvider, this.getUserData()), new ViewCleaner());
        }
        return this.adsManager;
    }

    @Override
    public synchronized LayoutMapper getStore() {
        if (this.platformServices == null) {
            // Four view factories, each proxied to its interface; LayoutMapper takes them in the
            // order linear, relative, then the two web-view factories.
            final ViewFactory3 linearLayout = (ViewFactory3)UiThreadInvocationHandler.createProxy(new NativeLinearLayoutFactory(this.activityProvider, this), ViewFactory3.class, this.activityProvider);
            final ViewFactory3 relativeLayout = (ViewFactory3)UiThreadInvocationHandler.createProxy(new RelativeLayoutRenderer(this.activityProvider, this), ViewFactory3.class, this.activityProvider);
            final ViewFactory2 impressionWebView = (ViewFactory2)UiThreadInvocationHandler.createProxy(new WebViewFactory2(this.activityProvider, this), ViewFactory2.class, this.activityProvider);
            final ViewFactory2 feedbackWebView = (ViewFactory2)UiThreadInvocationHandler.createProxy(new WebViewFactory(this.activityProvider, this), ViewFactory2.class, this.activityProvider);
            this.platformServices = new LayoutMapper(linearLayout, relativeLayout, impressionWebView, feedbackWebView);
        }
        return this.platformServices;
    }

    @Override
    public synchronized LayoutParamsConverter getSessions() {
        if (this.displayInfo == null) {
            // Uses the display metrics of the provider's activity as of the first call.
            this.displayInfo = new LayoutParamsConverter(this.activityProvider.getActivity().getResources().getDisplayMetrics());
        }
        return this.displayInfo;
    }

    @Override
    public synchronized HandlerRegistry getRewards() {
        if (this.settings == null) {
            this.settings = new HandlerRegistry();
        }
        return this.settings;
    }

    @Override
    public synchronized SkinColors getPurchases() {
        if (this.nativeBridge == null) {
            this.nativeBridge = new SkinColors(this.activityProvider.getLayoutFactory());
        }
        return this.nativeBridge;
    }

    @Override
    public synchronized RateLimiter getUpdates() {
        if (this.preferences == null) {
            this.preferences = new RateLimiter();
        }
        return this.preferences;
    }

    @Override
    public synchronized ResourceLookup getUserData() {
        // The one ResourceLookup shared by getNotifications and getCrossPromo.
        if (this.secureStore == null) {
            this.secureStore = new ResourceLookup(this.activityProvider.getLayoutFactory());
        }
        return this.secureStore;
    }

    @Override
    public synchronized AccessPolicy getDebug() {
        if (this.fileSystem == null) {
            // Declared as AccessPolicy, but the instance is a PackageActivityFilter built from the
            // provider.
            this.fileSystem = new PackageActivityFilter(this.activityProvider);
        }
        return this.fileSystem;
    }

    @Override
    public synchronized LegacyWrapperFlowManager getLegacyFlow() {
        if (this.legacyFlowManager == null) {
            // Receives this registry, so it can reach the other services lazily through it.
            this.legacyFlowManager = new LegacyWrapperFlowManager(this.activityProvider, this);
        }
        return this.legacyFlowManager;
    }
}
