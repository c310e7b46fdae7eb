package calsalio.quadbikespro.wrap;

import java.util.concurrent.Semaphore;

/**
 * Loads the loader's value on the UI thread, then gives back the permit its caller waits for.
 */
class ReleaseRunnable implements Runnable {

    private final MainThreadLoader loader;
    private final Semaphore semaphore;

    ReleaseRunnable(MainThreadLoader loader, Semaphore semaphore) {
        this.loader = loader;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        try {
            loader.loadAndStore();
        } finally {
            semaphore.release();
        }
    }
}
