/*
 * Maps integer ids to classes, to constant key objects and to query builders, with lookups in both
 * directions. All tables are static, so every ActionRegistry instance, including the one from
 * getInstance, sees the same data, and the static block fills the fixed ids 0 to 20 before any
 * call. Ids bound at run time through bind and bindWithQuery go into tables separate from the
 * fixed ones, so getTypeById, getClassForId and getImplClass each answer from a different map.
 * Fetching a query through getQueryById also sends it to every registered sink, in the order the
 * sinks were added.
 */
package com.solsalor.shared.flow;

import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.IntLongPair;
import calsalio.quadbikespro.wrap.Pair;
import calsalio.quadbikespro.wrap.TranscodableHashMapValue;
import calsalio.quadbikespro.wrap.TypedId;
import calsalio.quadbikespro.wrap.TypedIdKey;

import com.solsalor.shared.DataQuery;
import com.solsalor.shared.Item2;
import com.solsalor.shared.ObjectSink;
import com.solsalor.shared.Platform2;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.Version;
import com.solsalor.shared.ui.Layout$LayoutParameters;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.LinearLayout$LayoutParameters;
import com.solsalor.shared.ui.RelativeLayout;
import com.solsalor.shared.ui.RelativeLayout$LayoutParameters;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.shared.ui.ViewFragment;
import com.solsalor.shared.ui.ViewStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActionRegistry implements ServiceHost {
    /**
     * Classes bound by bindWithQuery and read by getClassForId; only bindWithQuery writes here or
     * to builders, so both maps always hold the same ids.
     */
    static private final Map actionClasses = new HashMap<Integer, Class>();

    /**
     * Written only by bind and read only by getTypeById, so a binding here never changes what
     * getImplClass returns.
     */
    static private final Map classOverrides = new HashMap<Integer, Class>();

    static private final Map builders = new HashMap<Integer, DataQuery>();

    /**
     * registerClass fills idToClass and classToId together; the TypedIdKey entry exists only in
     * classToId, so it maps to id 2 without id 2 mapping back to it.
     */
    static private final Map idToClass = new HashMap<Integer, Class>();

    static private final Map classToId = new HashMap<Class, Integer>();

    /**
     * Fixed key ids are 15 to 19, while fixed class ids are 0 to 14 and 20, so no fixed id appears
     * in both tables.
     */
    static private final Map idToKey = new HashMap<Integer, Item2>();

    static private final Map keyToId = new HashMap<Item2, Integer>();

    /**
     * getSession returns this default until addHandler replaces it for all callers.
     */
    static private ProductInfo product = new SimpleProductInfo(Version.V3_0_0,
            Platform2.ANDROID);

    /**
     * Sinks are kept in insertion order, and duplicates are kept, so a sink added twice gets each
     * event twice.
     */
    static final private List listeners = new ArrayList<ObjectSink>();

    /**
     * Reusing an id replaces its entry in idToKey, but keyToId keeps the earlier item's entry
     * alongside the new one.
     */
    private static void registerKey(final Integer id, final Item2 item) {
        idToKey.put(id, item);
        keyToId.put(item, id);
    }

    /**
     * As with keys, reusing an id or class replaces one direction and leaves the earlier reverse
     * entry in place.
     */
    private static void registerClass(final Integer id, final Class actionClass) {
        idToClass.put(id, actionClass);
        classToId.put(actionClass, id);
    }

    static {
        // implementation
        registerClass(0, FlagValue.class);
        registerClass(1, Pair.class);
        registerClass(2, TypedId.class);
        registerClass(3, Layout$LayoutParameters.class);
        registerClass(4,
                LinearLayout$LayoutParameters.class);
        registerClass(5,
                RelativeLayout$LayoutParameters.class);
        registerClass(6, IntLongPair.class);
        registerClass(7, CodedString.class);
        registerClass(8, Text.class);
        registerClass(9, LinearLayout.class);
        registerClass(10, RelativeLayout.class);
        registerClass(11, ViewContainer.class);
        registerClass(12, View.class);
        registerClass(13, ViewFragment.class);
        registerClass(14, ViewStyle.class);

        // keys
        registerKey(15, CodedString.EMPTY);
        registerKey(16, FlagValue.ON);
        registerKey(17, FlagValue.OFF);
        registerKey(18, TypedId.NONE);
        registerKey(19, TypedId.INVALID);

        // hash map value
        registerClass(20, TranscodableHashMapValue.class);
        // A key id is written as the TypedId it extends, since it is never read from a stream.
        classToId.put(TypedIdKey.class, 2);
    }

    /**
     * The holder creates the single instance when ActionRegistryHolder is first loaded.
     */
    public static ServiceHost getInstance() {
        return ActionRegistryHolder.instance;
    }

    @Override
    public Class getClassForId(final Integer actionId) {
        // Returns null for any id never passed to bindWithQuery with all arguments non-null.
        return (Class) actionClasses.get(actionId);
    }

    @Override
    public Integer getItemId(final Item2 key) {
        return (Integer) keyToId.get(key);
    }

    @Override
    public Integer getIdForClass(final Class cls) {
        return (Integer) classToId.get(cls);
    }

    @Override
    public void addHandler(final ProductInfo currentProduct) {
        // Replaces the shared product for every caller; passing null makes getSession return null.
        product = currentProduct;
    }

    @Override
    public void addSink(final ObjectSink listener) {
        listeners.add(listener);
    }

    @Override
    public void bind(final Integer id, final Class cls) {
        // A later call with the same id replaces the earlier class.
        classOverrides.put(id, cls);
    }

    @Override
    public void bindWithQuery(final Integer actionId, final Class cls,
            final DataQuery builder) {
        // The call is ignored without error if any argument is null, so neither map gets an entry
        // without the other.
        if (actionId != null && cls != null && builder != null) {
            actionClasses.put(actionId, cls);
            builders.put(actionId, builder);
        }
    }

    @Override
    public void dispatch(final Object event) {
        // A sink that adds another sink from inside accept changes the list mid-iteration, and the
        // ArrayList iterator then throws ConcurrentModificationException.
        final Iterator it = listeners.iterator();
        while (it.hasNext()) {
            final ObjectSink listener = (ObjectSink) it.next();

            listener.accept(event);
        }
    }

    @Override
    public ProductInfo getSession() {
        return product;
    }

    @Override
    public Class getTypeById(final Integer actionId) {
        return (Class) classOverrides.get(actionId);
    }

    @Override
    public DataQuery getQueryById(final Integer actionId) {
        final DataQuery query = (DataQuery) builders.get(actionId);

        // Every sink receives the looked-up query before it is returned, including null for an
        // unbound id.
        dispatch(query);

        return query;
    }

    @Override
    public Class getImplClass(final Integer actionId) {
        // Reads the fixed table from the static block; for example, id 8 gives Text.class and id
        // 20 gives TranscodableHashMapValue.class.
        return (Class) idToClass.get(actionId);
    }

    @Override
    public Item2 getItemById(final Integer itemId) {
        // Ids 15 to 19 give the constant keys, and any other id gives null.
        return (Item2) idToKey.get(itemId);
    }
}
