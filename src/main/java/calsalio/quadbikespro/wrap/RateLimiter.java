package calsalio.quadbikespro.wrap;

import android.os.SystemClock;

/**
 * Limits how often the web view clients act on a link; WrapperComponents holds one per process.
 * A second link within MIN_INTERVAL_MS of the last one acted on (a double tap) is dropped.
 */
public class RateLimiter {

    private static final long MIN_INTERVAL_MS = 1000;

    private long last = -MIN_INTERVAL_MS;

    public RateLimiter() {
    }

    public synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        if (now - last < MIN_INTERVAL_MS) {
            return false;
        }
        last = now;
        return true;
    }
}
