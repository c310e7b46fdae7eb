package com.solsalor.sdk.billing;

import android.content.Context;

import calsalio.quadbikespro.wrap.AnalyticsTrackers;
import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.BillingCache;
import calsalio.quadbikespro.wrap.ListedItemsMessage;
import calsalio.quadbikespro.wrap.PurchaseCacheApi;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.RefreshRequest;
import calsalio.quadbikespro.wrap.SdkPurchase;
import calsalio.quadbikespro.wrap.ServiceContext;
import calsalio.quadbikespro.wrap.StringTriple;

import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.sdk.billing.spi.impl.BillingErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseSession;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.ResponseListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host the billing SDK runs in, for tests: an app module whose event bus is a test server, a
 * record store kept in a map, and a service context with the real purchase cache and session.
 */
public final class BillingDoubles {

    /** The server side of validation: it refuses store purchases unless a test sets accepting. */
    public static class Server implements ResponseListener {
        public boolean accepting;
        public final List<Envelope> posted = new ArrayList<>();
        final List<SdkPurchase> validated = new ArrayList<>();
        PurchaseCacheApi cache;

        @Override
        public void post(Envelope message) {
            posted.add(message);
            if (message instanceof ListedItemsMessage && accepting) {
                for (Object o : ((ListedItemsMessage) message).items) {
                    validated.add(toPurchase((StringTriple) o));
                }
            }
            if (message instanceof ListedItemsMessage || message instanceof RefreshRequest) {
                for (SdkPurchase purchase : validated) {
                    cache.addPurchase(purchase);
                }
            }
        }

        private static SdkPurchase toPurchase(StringTriple triple) {
            try {
                JSONObject data = new JSONObject(triple.second);
                return new SdkPurchase(ItemType.IN_APP, data.getString("orderId"), triple.first,
                        new Date(data.getLong("purchaseTime")), PurchaseState.PURCHASED,
                        data.optString("developerPayload"), data.getString("purchaseToken"), "googleplayv3");
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public final Server server = new Server();
    public final Map<Integer, Object> records = new HashMap<>();
    public final RecordStore store;
    public final AppModule app;
    public final PurchaseSession session = new PurchaseSession();
    public final ServiceContext billing;
    public android.app.Activity activity;

    public BillingDoubles(Context context, boolean sdkAvailable) {
        store = proxy(RecordStore.class, (name, args) -> {
            if (name.equals("register")) {
                records.put(((com.solsalor.shared.Item2) args[0]).getId(), args[0]);
                return null;
            }
            if (name.equals("put")) {
                return records.containsKey(args[0]) ? records.get(args[0]) : args[1];
            }
            return null;
        });
        AnalyticsTrackers trackers = new AnalyticsTrackers(context, new DefaultServiceLoader());
        app = proxy(AppModule.class, (name, args) -> {
            switch (name) {
                case "getEventBus": return server;
                case "getLayoutFactory": return store;
                case "getStorage": return trackers;
                case "getContext": return context;
                case "getActivity": return activity;
                case "getPackageName": return context.getPackageName();
                case "getSettings": return proxy(com.solsalor.shared.ServiceHost.class, (n, a) -> null);
                case "getProfiles": return proxy(calsalio.quadbikespro.wrap.LifecycleCallbacks.class, (n, a) -> null);
                default: return null;
            }
        });
        server.cache = new BillingCache(app);
        billing = proxy(ServiceContext.class, (name, args) -> {
            switch (name) {
                case "getPurchaseCache": return server.cache;
                case "getBillingErrorMapper": return new BillingErrorMapper();
                case "getPurchaseSession": return session;
                case "getParamMapper": return new calsalio.quadbikespro.wrap.DataFilter();
                case "getStringSetStore": return proxy(calsalio.quadbikespro.wrap.StringSetStore.class,
                        (n, a) -> n.equals("containsItem") ? sdkAvailable : null);
                default: return null;
            }
        });
    }

    public interface Answer {
        Object answer(String method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            Object result = answer.answer(m.getName(), args);
            return result == null && m.getReturnType() == boolean.class ? Boolean.FALSE : result;
        });
    }
}
