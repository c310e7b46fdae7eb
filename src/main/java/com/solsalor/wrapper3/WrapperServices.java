package com.solsalor.wrapper3;

import calsalio.quadbikespro.wrap.HandlerRegistry;
import calsalio.quadbikespro.wrap.BillingSdkManager;
import calsalio.quadbikespro.wrap.BoardViewHost;
import calsalio.quadbikespro.wrap.OrientationController;
import calsalio.quadbikespro.wrap.AccessPolicy;
import calsalio.quadbikespro.wrap.LayoutParamsConverter;
import calsalio.quadbikespro.wrap.PurchaseQueue;
import calsalio.quadbikespro.wrap.IntentLauncher;
import calsalio.quadbikespro.wrap.KeyValueListener;
import calsalio.quadbikespro.wrap.MoreApps;
import calsalio.quadbikespro.wrap.IntentHandler;
import calsalio.quadbikespro.wrap.PurchaseManager;
import calsalio.quadbikespro.wrap.ResourceLookup;
import calsalio.quadbikespro.wrap.LayoutMapper;
import calsalio.quadbikespro.wrap.EventLogger;
import calsalio.quadbikespro.wrap.Ads;
import calsalio.quadbikespro.wrap.SavedStateHandler;

import com.solsalor.wrapper3.flow.Flow;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;
import com.solsalor.wrapper3.googleplay.GooglePlay;

/**
 * Single access point to the wrapper's components; ContextCallbackAdapter passes it to every
 * ContextCallback.
 */
public interface WrapperServices extends SavedStateHandler {

    String getPackageId();

    IntentLauncher getIntentLauncher();

    IntentHandler getIntentHandler();

    Flow getFlow();

    Ads getAds();

    KeyValueListener getKeyValueListener();

    GooglePlay getGooglePlay();

    BillingSdkManager getMediator();

    EventLogger getEventLogger();

    OrientationController getOrientationController();

    PurchaseQueue getPurchaseQueue();

    BoardViewHost getBoardViewHost();

    LayoutMapper getLayoutMapper();

    LayoutParamsConverter getLayoutParamsConverter();

    HandlerRegistry getHandlerRegistry();

    PurchaseManager getPurchases();

    MoreApps getMoreApps();

    ResourceLookup getResourceLookup();

    AccessPolicy getAccessPolicy();

    LegacyWrapperFlowManager getLegacyFlow();

}
