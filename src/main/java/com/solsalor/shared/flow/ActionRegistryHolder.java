/*
 * Holds the single ActionRegistry, created when this class is first loaded.
 */
package com.solsalor.shared.flow;

class ActionRegistryHolder {
    public static final ActionRegistry instance = new ActionRegistry();

    private ActionRegistryHolder() {

    }
}
