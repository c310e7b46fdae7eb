package com.solsalor.wrapper3.googleplay;

/**
 * Values shared by the market billing requests.
 */
final class BillingConstants {
    /** Request id of a request that gets no asynchronous response; below 0, so nothing waits for it. */
    static final long NO_REQUEST_ID = -1;

    private BillingConstants() {
    }
}
