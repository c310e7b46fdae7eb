package calsalio.quadbikespro.wrap;

public enum ResultCode {
    UNKNOWN, SUCCESS, INTERNAL_ERROR, UNKNOWN_CUSTOMER, SPEND_LIMIT_REACHED, OUT_OF_CREDIT;

    static ResultCode fromCode(int k) {
        // Codes at or past the number of constants map to UNKNOWN; a negative code throws
        // ArrayIndexOutOfBoundsException.
        return (k >= values().length) ? UNKNOWN : values()[k];
    }

    public static ResultCode fromName(String n) {
        return Enum.valueOf(ResultCode.class, n);
    }

    public static ResultCode[] all() {
        return values().clone();
    }
}
