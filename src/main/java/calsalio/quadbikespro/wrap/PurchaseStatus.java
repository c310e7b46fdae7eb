/*
 * Lists four purchase outcomes, with lookups by ordinal and by name.
 */
package calsalio.quadbikespro.wrap;

public enum PurchaseStatus {
    PURCHASED,
    CANCELED,
    REFUNDED,
    EXPIRED;

    public static PurchaseStatus fromOrdinal(int i) {
        PurchaseStatus[] all = getAll();
        // Out-of-range ordinals fall back to CANCELED instead of throwing: 2 gives REFUNDED, while
        // -1 or 4 gives CANCELED.
        return (i < 0 || i >= all.length) ? CANCELED : all[i];
    }

    public static PurchaseStatus fromName(String str) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return (PurchaseStatus) Enum.valueOf(PurchaseStatus.class, str);
    }

    public static PurchaseStatus[] getAll() {
        // Callers get a copy of the constants, so changing the returned array cannot affect later
        // calls.
        return (PurchaseStatus[]) values().clone();
    }
}
