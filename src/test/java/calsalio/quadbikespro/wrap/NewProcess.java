package calsalio.quadbikespro.wrap;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test begins as a new process does. Robolectric runs every test in one class loader, so the
 * statics of the program's singletons and registries, and of the ad stand-ins, would outlive the
 * test that set them. Before each test this puts them back as their classes first set them: each
 * static field to its first value, a map or collection to its first entries, and an object that a
 * static field first held to its first field values. Robolectric calls it before each test
 * (META-INF/services names it).
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

    /** The classes whose statics the program's own code sets while it runs. */
    private static final String[] SINGLETONS = {
        "calsalio.quadbikespro.wrap.ClientContext",
        "com.solsalor.wrapper3.WrapperComponents",
        "com.solsalor.wrapper3.BaseWrapperActivity",
        "calsalio.quadbikespro.wrap.FlexionBaseActivity",
        "calsalio.quadbikespro.wrap.BillingContext",
        "com.solsalor.sdk.interstitial.InterstitialContextImpl",
        "calsalio.quadbikespro.wrap.FreeTrialManager",
        // The program's own bindings, which ServiceAdapter adds once, are part of the registry's first state.
        "calsalio.quadbikespro.wrap.InstanceHolder",
        "com.solsalor.shared.flow.ActionRegistry",
        "calsalio.quadbikespro.wrap.OrientationTracker",
        "calsalio.quadbikespro.wrap.ProgressWebView",
        "com.solsalor.sdk.billing.spi.impl.PurchaseFlowHolder",
        "com.solsalor.wrapper3.googleplay.GooglePlayBillingService",
        "com.solsalor.wrapper3.googleplay.BillingDispatcher",
        "com.solsalor.sdk.interstitial.chartboost.ChartboostListenerHolder",
        "com.chartboost.sdk.Chartboost",
        "com.inmobi.commons.InMobi",
        "com.vungle.publisher.VunglePub",
    };

    /** A field and the value it first held; a map or collection keeps a copy of its entries. */
    private static final class First {
        final Object owner;
        final Field field;
        final Object value;
        final Object entries;

        First(Object owner, Field field) throws IllegalAccessException {
            this.owner = owner;
            this.field = field;
            this.value = field.get(owner);
            this.entries = value instanceof Map ? new LinkedHashMap((Map) value)
                    : value instanceof Collection ? new ArrayList((Collection) value) : null;
        }

        @SuppressWarnings("unchecked")
        void restore() throws IllegalAccessException {
            if (!Modifier.isFinal(field.getModifiers()) || owner != null) {
                field.set(owner, value);
            }
            if (value instanceof Map) {
                ((Map) value).clear();
                ((Map) value).putAll((Map) entries);
            } else if (value instanceof Collection) {
                ((Collection) value).clear();
                ((Collection) value).addAll((Collection) entries);
            }
        }
    }

    private static List<First> firsts;

    @Override
    public void onSetupApplicationState() {
        try {
            if (firsts == null) {
                firsts = new ArrayList<>();
                for (String name : SINGLETONS) {
                    for (Field field : Class.forName(name).getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            firsts.add(new First(null, field));
                            heldBy(field.get(null));
                        }
                    }
                }
            }
            for (First first : firsts) {
                first.restore();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of an object of the program's own that a static holds. */
    private static void heldBy(Object held) throws IllegalAccessException {
        if (held == null || held.getClass().getClassLoader() != NewProcess.class.getClassLoader() || held.getClass().isEnum()) {
            return;
        }
        for (Class type = held.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    firsts.add(new First(held, field));
                }
            }
        }
    }
}
