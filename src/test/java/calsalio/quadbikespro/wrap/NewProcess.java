package calsalio.quadbikespro.wrap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.solsalor.wrapper3.WrapperComponents;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test begins as a new process does. Robolectric runs every test in one class loader, so the
 * statics of the program's classes (its singletons and registries, the game's state, the ad
 * stand-ins) would outlive the test that set them. Before each test this puts them back as their
 * classes first set them: each static field to its first value, a map, collection or array to its
 * first entries, and an object that a static field first held to its first field values.
 * Robolectric calls it before each test (META-INF/services names it).
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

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
                    : value instanceof Collection ? new ArrayList((Collection) value)
                    : value != null && value.getClass().isArray() ? copyOf(value) : null;
        }

        @SuppressWarnings("unchecked")
        void restore() throws IllegalAccessException {
            if (!Modifier.isFinal(field.getModifiers()) || owner != null) {
                field.set(owner, value);
            }
            // What never changed is left alone: some are unmodifiable.
            if (value instanceof Map) {
                if (!value.equals(entries)) {
                    ((Map) value).clear();
                    ((Map) value).putAll((Map) entries);
                }
            } else if (value instanceof Collection) {
                if (!entries.equals(new ArrayList((Collection) value))) {
                    ((Collection) value).clear();
                    ((Collection) value).addAll((Collection) entries);
                }
            } else if (entries != null) {
                System.arraycopy(entries, 0, value, 0, Array.getLength(entries));
            }
        }

        private static Object copyOf(Object array) {
            Object copy = Array.newInstance(array.getClass().getComponentType(), Array.getLength(array));
            System.arraycopy(array, 0, copy, 0, Array.getLength(array));
            return copy;
        }
    }

    private static List<First> firsts;

    @Override
    public void onSetupApplicationState() {
        try {
            if (firsts == null) {
                firsts = new ArrayList<>();
                List<Class> keeping = new ArrayList<>();
                for (String name : programClasses()) {
                    Class type = Class.forName(name, false, NewProcess.class.getClassLoader());
                    if (keepsState(type)) {
                        keeping.add(type);
                    }
                }
                // All start before any is noted, so that what one class's start adds to another's
                // registry (ServiceAdapter's bindings) counts as first state.
                for (Class type : keeping) {
                    Class.forName(type.getName(), true, type.getClassLoader());
                }
                for (Class type : keeping) {
                    for (Field field : type.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            firsts.add(new First(null, field));
                            heldBy(field.get(null));
                        }
                    }
                }
            }
            try {
                // ActivityTracker's holder builds its one tracker from the wrapper there is then;
                // it is emptied here, and PaidLaunch binds it to the next test's wrapper.
                WrapperComponents.getExistingInstance();
                ActivityTracker.getInstance().activities.clear();
            } catch (IllegalStateException noWrapperYet) {
            }
            for (First first : firsts) {
                first.restore();
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes of the program and its stand-ins: the folder that ClientContext was loaded from. */
    private static List<String> programClasses() throws IOException, URISyntaxException {
        String own = ClientContext.class.getName().replace('.', '/') + ".class";
        String path = Paths.get(NewProcess.class.getClassLoader().getResource(own).toURI()).toString();
        Path root = Paths.get(path.substring(0, path.length() - own.length()));
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
                String name = root.relativize(f).toString();
                names.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'));
            });
        }
        return names;
    }

    /**
     * A class whose statics can change while the program runs: one that is not an interface or
     * enum and has a static field that is not final, or a static map, collection or array.
     */
    private static boolean keepsState(Class type) {
        if (type.isInterface() || type.isEnum()) {
            return false;
        }
        if (type == InstanceHolder.class || type.getName().equals("com.vungle.publisher.VunglePub")) {
            // A holder of one instance of the program's own, made at the class's start.
            return true;
        }
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            Class kind = field.getType();
            if (Modifier.isStatic(modifiers) && !field.isSynthetic() && (!Modifier.isFinal(modifiers)
                    || Map.class.isAssignableFrom(kind) || Collection.class.isAssignableFrom(kind) || kind.isArray())) {
                return true;
            }
        }
        return false;
    }

    /** The fields of an object of the program's own that a static holds. */
    private static void heldBy(Object held) throws IllegalAccessException {
        if (held == null || held.getClass().getClassLoader() != NewProcess.class.getClassLoader() || held.getClass().isEnum()) {
            return;
        }
        for (Class type = held.getClass(); type.getClassLoader() == NewProcess.class.getClassLoader(); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    firsts.add(new First(held, field));
                }
            }
        }
    }
}
