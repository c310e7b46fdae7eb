package calsalio.quadbikespro.wrap;

/**
 * Lifecycle states of the wrapper; parseState needs the exact constant name.
 */
public enum WrapperState {
    UNINITIALIZED,
    INITIALIZED,
    RESTARTED,
    STARTED,
    RESUMED,
    FREE_TRIAL_RUNNING_IN_BACKGROUND,
    FREE_TRIAL_RUNNING,
    FREE_TRIAL_EXPIRED_IN_BACKGROUND,
    FREE_TRIAL_EXPIRED,
    PAUSED,
    STOPPED,
    GAME_STARTED,
    GAME_EXITED;

    public static WrapperState parseState(String s) {
        // Throws IllegalArgumentException for an unknown name, and NullPointerException for null.
        return Enum.valueOf(WrapperState.class, s);
    }

    public static WrapperState[] allStates() {
        // Returns a copy, so callers cannot change the shared array.
        return values().clone();
    }

}
