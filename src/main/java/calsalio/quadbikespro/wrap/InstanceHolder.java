package calsalio.quadbikespro.wrap;

/**
 * Holds the single ServiceAdapter, created when this class is first used.
 */
class InstanceHolder {
    static final ServiceAdapter INSTANCE = new ServiceAdapter();

    private InstanceHolder() {
    }
}
