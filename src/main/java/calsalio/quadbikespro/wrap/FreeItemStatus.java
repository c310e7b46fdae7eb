/*
 * Three free-item statuses, each exposing a lowercase label as its Identifiable id through getId.
 */
package calsalio.quadbikespro.wrap;

public enum FreeItemStatus implements Identifiable {
    NO_FREE_ITEM("noFreeItem"),
    FREE_ITEM_AVAILABLE("freeItemAvailable"),
    OK("ok");

    private String label;

    private FreeItemStatus(String label) {
        this.label = label;
    }

    /**
     * Looks up by constant name, not by label: "FREE_ITEM_AVAILABLE" succeeds, while
     * "freeItemAvailable" throws IllegalArgumentException.
     */
    public static FreeItemStatus fromName(String status) {
        return Enum.valueOf(FreeItemStatus.class, status);
    }

    public static FreeItemStatus[] allValues() {
        return values().clone();
    }

    @Override
    public String getId() {
        return this.label;
    }
}
