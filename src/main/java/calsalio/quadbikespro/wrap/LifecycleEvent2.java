/*
 * Lifecycle and navigation events, each paired with a string id that getId returns; CONFIG_CHANGED
 * maps to onConfigChanged.
 */
package calsalio.quadbikespro.wrap;

public enum LifecycleEvent2 implements Identifiable {
    ON_START("onStart"),
    ON_RESTART("onRestart"),
    ON_RESUME("onResume"),
    ON_PAUSE("onPause"),
    ON_STOP("onStop"),
    ON_DESTROY("onDestroy"),
    BACK("back"),
    CONFIG_CHANGED("onConfigChanged"),
    ON_RECREATE("onRecreate");

    private String id;

    LifecycleEvent2(String id) {
        this.id = id;
    }

    /**
     * Matches the constant name, so fromName("ON_START") works while fromName("onStart") throws
     * IllegalArgumentException.
     */
    public static LifecycleEvent2 fromName(String name) {
        return LifecycleEvent2.valueOf(LifecycleEvent2.class, name);
    }

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static LifecycleEvent2[] getAll() {
        return LifecycleEvent2.values().clone();
    }

    @Override
    public String getId() {
        return this.id;
    }
}
