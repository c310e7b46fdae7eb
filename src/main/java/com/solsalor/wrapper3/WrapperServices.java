/*
 * One access point for wrapper code: each service has its own getter, on top of SavedStateHandler.
 * ContextCallbackAdapter hands an implementation to every ContextCallback it receives, such as
 * WrapperComponent. Getter names and return types often differ, so go by the type: for example,
 * getInAppBilling returns an EventLogger and getPurchases a SkinColors.
 */
package com.solsalor.wrapper3;

import calsalio.quadbikespro.wrap.HandlerRegistry;
import calsalio.quadbikespro.wrap.ServiceConnector;
import calsalio.quadbikespro.wrap.BoardViewHost;
import calsalio.quadbikespro.wrap.OrientationController;
import calsalio.quadbikespro.wrap.AccessPolicy;
import calsalio.quadbikespro.wrap.LayoutParamsConverter;
import calsalio.quadbikespro.wrap.PurchaseQueue;
import calsalio.quadbikespro.wrap.IntentLauncher;
import calsalio.quadbikespro.wrap.KeyValueListener;
import calsalio.quadbikespro.wrap.RateLimiter;
import calsalio.quadbikespro.wrap.IntentHandler;
import calsalio.quadbikespro.wrap.SkinColors;
import calsalio.quadbikespro.wrap.ResourceLookup;
import calsalio.quadbikespro.wrap.LayoutMapper;
import calsalio.quadbikespro.wrap.EventLogger;
import calsalio.quadbikespro.wrap.AssetExtractor;
import calsalio.quadbikespro.wrap.SavedStateHandler;

import com.solsalor.wrapper3.flow.Flow;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;
import com.solsalor.wrapper3.googleplay.BillingManager;

public interface WrapperServices extends SavedStateHandler {

    String getPackageId();

    IntentLauncher getSettings();

    IntentHandler getConfig();

    Flow getFlow();

    AssetExtractor getAds();

    KeyValueListener getAnalytics();

    /**
     * getGooglePlay is the only getter typed from the googleplay subpackage.
     */
    BillingManager getGooglePlay();

    ServiceConnector getMediator();

    EventLogger getInAppBilling();

    OrientationController getSocial();

    PurchaseQueue getNotifications();

    BoardViewHost getCrossPromo();

    LayoutMapper getStore();

    LayoutParamsConverter getSessions();

    HandlerRegistry getRewards();

    SkinColors getPurchases();

    RateLimiter getUpdates();

    ResourceLookup getUserData();

    AccessPolicy getDebug();

    /**
     * getFlow and getLegacyFlow expose two separate flow types side by side.
     */
    LegacyWrapperFlowManager getLegacyFlow();

}
