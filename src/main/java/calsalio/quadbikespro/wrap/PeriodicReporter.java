package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Keys;

/**
 * Every 5 seconds posts a session record with an increasing level until the level reaches the
 * purchase limit or the status becomes nonzero.
 */
class PeriodicReporter implements Runnable {
    final PurchaseListener listener;

    PeriodicReporter(PurchaseListener listener) {
        this.listener = listener;
    }

    public void run() {
        final RecordStore store = listener.manager.context.getLayoutFactory();
        // Registers the status as 0 before the loop, so only a later change stops it early.
        store.register(new TypedId(Keys.KEY_STATUS, 0));
        final int livesAdapter = store.put(Keys.KEY_COUNT, TypedId.NONE).getValue();
        final Integer coins = store.getFirstQueue(Keys.KEY_TIMEOUT).getValue();
        try {
            int level = 0;
            do {
                try {
                    Thread.sleep(5000l);
                } catch (InterruptedException e) {
                    // Interruption shows an error and ends the task, and finally still closes the
                    // profiles.
                    listener.manager.showError(Keys.ERROR_INTERRUPTED.intValue());
                    return;
                }
                ++level;
                final SessionRecord session = new SessionRecord();
                session.score = listener.manager.purchaseLimit;
                session.level = level;
                session.lives = livesAdapter;
                session.coins = coins;
                try {
                    // A failed post is ignored so reporting goes on.
                    listener.manager.context.getEventBus().post(session);
                } catch (ServiceException e) {
                }
                int status = store.put(Keys.KEY_STATUS, TypedId.NONE).getValue();
                if (status != 0) return;
            } while (level < listener.manager.purchaseLimit);
        } finally {
            // Runs on every exit: loop end, nonzero status or interrupt.
            listener.manager.context.getProfiles().onStop();
        }
    }


}
