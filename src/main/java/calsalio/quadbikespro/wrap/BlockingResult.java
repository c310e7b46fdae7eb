/*
 * Hands one value from a setter thread to a waiting reader: setResult stores the value and
 * releases a one-shot latch, while getResult blocks up to the timeout, three seconds by default,
 * then returns the value or throws TimeoutException.
 */
package calsalio.quadbikespro.wrap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BlockingResult {

    private static final long DEFAULT_TIMEOUT_SECONDS = 3;

    private final long timeoutSeconds;

    private Object result;

    private final CountDownLatch latch;

    public BlockingResult() {
        this(DEFAULT_TIMEOUT_SECONDS);
    }

    public BlockingResult(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        this.latch = new CountDownLatch(1);
    }

    public Object getResult() throws TimeoutException {
        try {
            if (latch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                return result;
            } else {
                throw new TimeoutException();
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported the same way as a timeout.
            throw new TimeoutException();
        }
    }

    void setResult(Object result) {
        this.result = result;
        latch.countDown();

    }

}
