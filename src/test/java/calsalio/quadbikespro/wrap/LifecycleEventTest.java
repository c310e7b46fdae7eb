package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The wrapper's state table: a trial runs only from a started wrapper, and once it has expired
 * neither the trial nor the game can be started again without a new CREATE_WRAPPER.
 */
public class LifecycleEventTest {

    @Test
    public void trialExpiryStaysEnforced() {
        WrapperState running = LifecycleEvent.START_FREE_TRIAL.next(WrapperState.STARTED);
        assertEquals(WrapperState.FREE_TRIAL_RUNNING, running);
        assertNull(LifecycleEvent.START_FREE_TRIAL.next(WrapperState.UNINITIALIZED));
        WrapperState background = LifecycleEvent.WRAPPEE_ACTIVITY_STOPPED.next(running);
        WrapperState expired = LifecycleEvent.FREE_TRIAL_EXPIRY.next(background);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED_IN_BACKGROUND, expired);
        assertEquals(WrapperState.FREE_TRIAL_EXPIRED, LifecycleEvent.WRAPPEE_ACTIVITY_RESUMED.next(expired));
        assertNull(LifecycleEvent.START_FREE_TRIAL.next(WrapperState.FREE_TRIAL_EXPIRED));
        assertNull(LifecycleEvent.START_PURCHASED_GAME.next(WrapperState.FREE_TRIAL_EXPIRED));
        assertEquals(WrapperState.INITIALIZED, LifecycleEvent.CREATE_WRAPPER.next(WrapperState.FREE_TRIAL_EXPIRED));
    }
}
