package calsalio.quadbikespro.wrap;

public enum ActionType {
    UNKNOWN, SUCCESS, INTERNAL_ERROR, UNKNOWN_CUSTOMER, SPEND_LIMIT_REACHED, OUT_OF_CREDIT;

    static ActionType fromCode(int k) {
        // Codes at or past the number of constants map to UNKNOWN; a negative code throws
        // ArrayIndexOutOfBoundsException.
        return (k >= values().length) ? UNKNOWN : values()[k];
    }

    public static ActionType fromName(String n) {
        return Enum.valueOf(ActionType.class, n);
    }

    public static ActionType[] all() {
        return values().clone();
    }
}
