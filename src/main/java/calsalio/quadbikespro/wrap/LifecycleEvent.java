/*
 * Transition table for the wrapper's lifecycle, where each event stores its allowed source states
 * and the WrapperState each one leads to. next looks up the current state in that table and
 * returns the new state, or null when the event has no entry for it. Entries that map a state to
 * itself accept the event without changing the state. Some paths need several events in order, for
 * example STOPPED reaches STARTED only through RESTART_WRAPPER and then START_WRAPPER.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Map;

public enum LifecycleEvent {

    /**
     * Creation is accepted from a fresh wrapper, after a game exit, or after trial expiry, and all
     * three lead to INITIALIZED.
     */
    CREATE_WRAPPER(
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.INITIALIZED),
            Pair.of(WrapperState.GAME_EXITED, WrapperState.INITIALIZED),
            Pair.of(WrapperState.FREE_TRIAL_EXPIRED, WrapperState.INITIALIZED)),

    RECREATE_WRAPPER(
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.INITIALIZED),
            Pair.of(WrapperState.FREE_TRIAL_EXPIRED, WrapperState.INITIALIZED)),

    START_WRAPPER(
            Pair.of(WrapperState.INITIALIZED, WrapperState.STARTED),
            Pair.of(WrapperState.RESTARTED, WrapperState.STARTED)),

    RESUME_WRAPPER(
            Pair.of(WrapperState.PAUSED, WrapperState.RESUMED),
            Pair.of(WrapperState.STARTED, WrapperState.RESUMED)),

    /**
     * Only RESUMED and STARTED actually move to PAUSED; the self-mapped entries let pausing during
     * a trial, a running game or before initialization leave the state as it is.
     */
    PAUSE_WRAPPER(
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_STARTED),
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.UNINITIALIZED),
            Pair.of(WrapperState.RESUMED, WrapperState.PAUSED),
            Pair.of(WrapperState.STARTED, WrapperState.PAUSED)),

    STOP_WRAPPER(
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_STARTED),
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.UNINITIALIZED),
            Pair.of(WrapperState.STARTED, WrapperState.STOPPED),
            Pair.of(WrapperState.PAUSED, WrapperState.STOPPED)),

    /**
     * Only STOPPED really moves to UNINITIALIZED, so next(STARTED) or next(PAUSED) returns null.
     */
    DESTROY_WRAPPER(
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_STARTED),
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.UNINITIALIZED),
            Pair.of(WrapperState.STOPPED, WrapperState.UNINITIALIZED)),

    /**
     * STOPPED goes to RESTARTED, and START_WRAPPER then takes RESTARTED to STARTED.
     */
    RESTART_WRAPPER(Pair.of(WrapperState.STOPPED, WrapperState.RESTARTED)),

    SAVE_WRAPPER_STATE(
            Pair.of(WrapperState.STARTED, WrapperState.STARTED),
            Pair.of(WrapperState.RESUMED, WrapperState.RESUMED),
            Pair.of(WrapperState.PAUSED, WrapperState.PAUSED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_STARTED)),

    RESTORE_WRAPPER_STATE(Pair.of(WrapperState.STARTED, WrapperState.STARTED)),

    CONFIG_CHANGED(
        Pair.of(WrapperState.RESUMED, WrapperState.RESUMED),
        Pair.of(WrapperState.PAUSED, WrapperState.PAUSED),
        Pair.of(WrapperState.STOPPED, WrapperState.STOPPED)),

    KEY_PRESSED(Pair.of(WrapperState.RESUMED, WrapperState.RESUMED)),

    START_PURCHASED_GAME(
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.GAME_STARTED),
            Pair.of(WrapperState.INITIALIZED, WrapperState.GAME_STARTED),
            Pair.of(WrapperState.RESUMED, WrapperState.GAME_STARTED)),

    EXIT(Pair.of(WrapperState.RESUMED, WrapperState.UNINITIALIZED)),

    /**
     * A background trial expires to FREE_TRIAL_EXPIRED_IN_BACKGROUND, which
     * WRAPPEE_ACTIVITY_RESUMED later turns into FREE_TRIAL_EXPIRED; GAME_EXITED resets to
     * UNINITIALIZED instead.
     */
    FREE_TRIAL_EXPIRY(
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.FREE_TRIAL_EXPIRED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_EXPIRED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND, WrapperState.FREE_TRIAL_EXPIRED_IN_BACKGROUND),
            Pair.of(WrapperState.GAME_EXITED, WrapperState.UNINITIALIZED)),

    START_FREE_TRIAL(
            Pair.of(WrapperState.STARTED, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.PAUSED, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.RESUMED, WrapperState.FREE_TRIAL_RUNNING)),

    WRAPPEE_ACTIVITY_CREATED(
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.UNINITIALIZED),
            Pair.of(WrapperState.FREE_TRIAL_EXPIRED, WrapperState.FREE_TRIAL_EXPIRED),
            Pair.of(WrapperState.PAUSED, WrapperState.PAUSED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_STARTED)),

    WRAPPEE_ACTIVITY_RESUMED(
            Pair.of(WrapperState.PAUSED, WrapperState.PAUSED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.FREE_TRIAL_EXPIRED_IN_BACKGROUND, WrapperState.FREE_TRIAL_EXPIRED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_STARTED)),

    /**
     * The only way into FREE_TRIAL_RUNNING_IN_BACKGROUND; WRAPPEE_ACTIVITY_CREATED or
     * WRAPPEE_ACTIVITY_RESUMED bring it back to FREE_TRIAL_RUNNING.
     */
    WRAPPEE_ACTIVITY_STOPPED(Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.FREE_TRIAL_RUNNING_IN_BACKGROUND)),

    IN_GAME_EXIT(
            Pair.of(WrapperState.UNINITIALIZED, WrapperState.UNINITIALIZED),
            Pair.of(WrapperState.FREE_TRIAL_RUNNING, WrapperState.GAME_EXITED),
            Pair.of(WrapperState.GAME_STARTED, WrapperState.GAME_EXITED)),

    /**
     * Declared with no pairs, so its table is empty and next returns null for every state.
     */
    CANCEL_DIALOG;

    /**
     * Each constant gets its own map, keyed by source state; because put overwrites, a source
     * state listed twice would keep only its last target.
     */
    private Map transitions = new HashMap();

    private LifecycleEvent(Pair ... pairs) {
        // maps each source state to the state this event leads to
        for (Pair pair : pairs) {
            this.transitions.put(pair.state1, pair.state2);
        }
    }

    /**
     * Expects the exact constant name, such as "EXIT"; any other string throws
     * IllegalArgumentException.
     */
    public static LifecycleEvent fromName(String state) {
        return Enum.valueOf(LifecycleEvent.class, state);
    }

    /**
     * Returns a separate copy of the array, so callers can change it without affecting other
     * callers.
     */
    public static LifecycleEvent[] allValues() {
        return values().clone();
    }


    /**
     * Worked example: PAUSE_WRAPPER.next(RESUMED) returns PAUSED, while
     * PAUSE_WRAPPER.next(STOPPED) returns null because that event has no STOPPED entry.
     */
    public WrapperState next(WrapperState state) {
        return (WrapperState) this.transitions.get(state);
    }
}
