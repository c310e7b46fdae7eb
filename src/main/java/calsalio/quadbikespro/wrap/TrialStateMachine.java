/*
 * Decides, from counters and flags kept in the app's record store, which free-trial step applies
 * on a launch, and writes the store changes for that step. resolveState reads the store, may
 * update counters and flags, and returns an immutable machine holding one TrialState; applyState
 * and advanceState then act on that state, and resetTrialFlags clears the active and pending
 * flags. Flags written here feed the next resolveState: applyState for BEFORE_FREE_TRIAL_STATE
 * raises the pending flag that yields BEGIN_FREE_TRIAL_STATE on a later non-first launch.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ConfigKeys;

class TrialStateMachine {

    /**
     * Both counters are read with TypedId.NONE as the fallback. On a first launch the active and
     * pending flags are cleared first, so that branch returns only NO_STATE or
     * BEFORE_FREE_TRIAL_STATE. Other launches change nothing and check pending, then calls left,
     * then active.
     */
    static TrialStateMachine resolveState(boolean firstLaunch, AppModule activityProvider) {
        RecordStore layoutFactory = activityProvider.getLayoutFactory();
        int trialCallsLeft = layoutFactory.put(ConfigKeys.TRIAL_CALLS_LEFT, TypedId.NONE).getValue();
        int trialCallsTotal = layoutFactory.put(ConfigKeys.TRIAL_CALLS_TOTAL, TypedId.NONE).getValue();

        if (firstLaunch) {
            layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, false));
            layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_PENDING, false));

            // Refill: left 0 with total 5 stores 5 and returns NO_STATE; left 0 with total 0 falls
            // through.
            if (trialCallsLeft == 0 && trialCallsTotal > 0) {
                layoutFactory.register(new TypedId(ConfigKeys.TRIAL_CALLS_LEFT, trialCallsTotal));
                return new TrialStateMachine(TrialState.NO_STATE, activityProvider);
            }

            if (trialCallsLeft > 0) {
                // Left 3 stores 2 and returns NO_STATE; left 1 stores 0 and falls through to the
                // flag checks below.
                layoutFactory.register(new TypedId(ConfigKeys.TRIAL_CALLS_LEFT, --trialCallsLeft));

                if (trialCallsLeft > 0) {
                    return new TrialStateMachine(TrialState.NO_STATE, activityProvider);
                }
            }

            // When the used flag is set, BEFORE_FREE_TRIAL_STATE is returned without reading the
            // purchase flag.
            if (layoutFactory.put(ConfigKeys.TRIAL_USED, FlagValue.OFF).getEnabled()) {
                return new TrialStateMachine(TrialState.BEFORE_FREE_TRIAL_STATE, activityProvider);
            }

            if (layoutFactory.put(ConfigKeys.TRIAL_PURCHASE_FLAG, FlagValue.OFF).getEnabled()) {
                layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, true));
            }

            return new TrialStateMachine(TrialState.NO_STATE, activityProvider);
        }

        if (layoutFactory.put(ConfigKeys.TRIAL_PENDING, FlagValue.OFF).getEnabled()) {
            return new TrialStateMachine(TrialState.BEGIN_FREE_TRIAL_STATE, activityProvider);
        }

        // Remaining calls outrank the active flag, so AFTER_FREE_TRIAL_STATE is reached only once
        // the count is 0 or less.
        if (trialCallsLeft > 0) {
            return new TrialStateMachine(TrialState.NO_STATE, activityProvider);
        }

        if (layoutFactory.put(ConfigKeys.TRIAL_ACTIVE, FlagValue.OFF).getEnabled()) {
            return new TrialStateMachine(TrialState.AFTER_FREE_TRIAL_STATE, activityProvider);
        }

        return new TrialStateMachine(TrialState.NO_STATE, activityProvider);
    }

    static void resetTrialFlags(AppModule activityProvider) {
        RecordStore layoutFactory = activityProvider.getLayoutFactory();
        layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, false));
        layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_PENDING, false));
    }

    private final TrialState state;
    private final AppModule store;

    private TrialStateMachine(TrialState state, AppModule store) {
        this.state = state;
        this.store = store;
    }

    TrialState getState() {
        return state;
    }

    /**
     * BEFORE copies the calls-before-trial counter into calls-saved and raises pending; BEGIN
     * lowers pending and raises active only if the purchase flag is set; AFTER lowers active;
     * NO_STATE writes nothing.
     */
    void applyState() {
        RecordStore layoutFactory = store.getLayoutFactory();
        switch (state) {
        case BEFORE_FREE_TRIAL_STATE:
            int callsSaved = layoutFactory.put(ConfigKeys.CALLS_BEFORE_TRIAL, TypedId.NONE).getValue();
            layoutFactory.register(new TypedId(ConfigKeys.CALLS_SAVED, callsSaved));
            layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_PENDING, true));
            break;
        case BEGIN_FREE_TRIAL_STATE:
            layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_PENDING, false));
            if (layoutFactory.put(ConfigKeys.TRIAL_PURCHASE_FLAG, FlagValue.OFF).getEnabled()) {
                layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, true));
            }
            break;
        case AFTER_FREE_TRIAL_STATE:
            layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, false));
            break;
        default:
            //NO STATE
            break;
        }
    }

    /**
     * Finishes the current step and always returns a new NO_STATE machine on the same store,
     * leaving this machine unchanged; BEGIN_FREE_TRIAL_STATE writes nothing here.
     */
    TrialStateMachine advanceState() {
        RecordStore layoutFactory = store.getLayoutFactory();
        switch (state) {
        case BEFORE_FREE_TRIAL_STATE:
            if (layoutFactory.put(ConfigKeys.TRIAL_PURCHASE_FLAG, FlagValue.OFF).getEnabled()) {
                layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, true));
            }
            break;
        case AFTER_FREE_TRIAL_STATE:
            layoutFactory.register(new FlagValue(ConfigKeys.TRIAL_ACTIVE, false));
            break;
        default:
            break;
        }
        return new TrialStateMachine(TrialState.NO_STATE, store);
    }

}
