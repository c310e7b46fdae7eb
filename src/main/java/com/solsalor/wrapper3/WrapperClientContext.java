/*
 * Process-wide ClientContext singleton held in the inherited static instance field. getInstance
 * creates it for the first activity and afterwards attaches each new activity to the existing
 * object. It derives a user agent from the package name and lazily builds one lifecycle-callback
 * proxy that forwards calls through UiThreadInvocationHandler to a loading-dialog controller.
 */
package com.solsalor.wrapper3;

import android.app.Activity;

import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.LoadingDialogController;
import calsalio.quadbikespro.wrap.UiThreadInvocationHandler;
import calsalio.quadbikespro.wrap.PackageNameResolver;
import calsalio.quadbikespro.wrap.FillStyle;
import calsalio.quadbikespro.wrap.LifecycleCallbacks;
import calsalio.quadbikespro.wrap.ClientContext;
import calsalio.quadbikespro.wrap.LoadingViewFactory;

public class WrapperClientContext extends ClientContext {
    private LifecycleCallbacks provider;

    private WrapperClientContext(Activity activity) {
        super(activity);
    }

    /**
     * Static synchronized locks the class, while the instance getters lock the object, so they use
     * different monitors.
     */
    public synchronized static AppModule getInstance(Activity activity) {
        if (instance != null) {
            // Reusing the object keeps state built earlier, such as provider, across activity
            // changes.
            instance.attachActivity(activity);
        } else {
            instance = new WrapperClientContext(activity);
        }

        return instance;
    }

    @Override
    public synchronized String getUserAgent() {
        return PackageNameResolver.resolvePackageName(getActivity().getPackageName());
    }

    @Override
    public synchronized LifecycleCallbacks getProfiles() {
        // Built on the first call and cached, so every later call returns the same proxy.
        if (provider == null) {
            LoadingDialogController listener = new LoadingDialogController(this,
                    new LoadingViewFactory(this, WrapperComponents.getExistingInstance().getPurchases(), FillStyle.SOLID));
            provider = (LifecycleCallbacks) UiThreadInvocationHandler.createProxy(
                    listener, LifecycleCallbacks.class, this);
        }

        return provider;
    }
}
