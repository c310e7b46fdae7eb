/*
 * enqueue moves the tracker forward. It first pushes a copy of the current state onto the history
 * if that state is not already on top and has no high flag set. It then replaces the current state
 * with a new one built from the action or, once resume has set pendingReset, with the entry popped
 * from history. peekHead, peekTail and peekNext return copies. clear drops only the current state,
 * while pause also empties the history. contains asks the validator about the state's count first,
 * then about each keyed entry.
 */
package calsalio.quadbikespro.wrap;

import android.os.Bundle;

/**
 * Keeps the current purchase state together with a bounded history of
 * earlier states. The current state can be saved to and restored from a
 * Bundle under STATE_KEY.
 */
public class PurchaseStateTracker implements PurchaseQueue {

    static final String STATE_KEY = "BS_HE";
    /**
     * Sets the history capacity; what happens past ten entries is up to BoundedHistory.
     */
    private static final int MAX_HISTORY = 10;

    private PurchaseState currentState;
    private final BoundedHistory history;
    private boolean pendingReset;
    private final ResourceLookup validator;

    public PurchaseStateTracker(ResourceLookup validator) {
        this.pendingReset = false;
        this.history = new BoundedHistory(MAX_HISTORY);
        this.validator = validator;
    }

    private boolean hasUnsavedState() {
        // A state that equals the history top is not pushed again, so two identical enqueues in a
        // row add only one history entry.
        return currentState != null
            && !currentState.equals(history.peek())
            && !currentState.hasHighFlag();
    }

    @Override
    public PurchaseState peekHead() {
        return currentState != null ? new PurchaseState(currentState) : null;
    }

    @Override
    public void onSaveState(Bundle bundle) {
        if (currentState != null) {
            bundle.putSerializable(STATE_KEY, currentState);
        }
    }

    @Override
    public void enqueue(ViewTransitionAction viewAction) {
        if (hasUnsavedState()) {
            history.push(new PurchaseState(currentState));
        }

        if (pendingReset) {
            // Takes the state from history and removes it there, so the history shrinks by one.
            // The flag is reset, so only the first enqueue after resume does this.
            currentState = peekTail();
            pendingReset = false;
        } else {
            currentState = new PurchaseState(viewAction);
        }
    }

    @Override
    public boolean contains(PurchaseState state) {
        // Returns true at once if the count check passes; otherwise it returns true only if some
        // key's looked-up value passes the view check, and false when there are no keys.
        boolean found = validator.isPortraitChanged(state.getCount());
        if (!found) {
            for (Object flag : state.keys()) {
                if (validator.isPortraitViewChanged(state.lookup((Integer) flag))) {
                    return true;
                }
            }
        }
        return found;
    }

    @Override
    public PurchaseState peekTail() {
        // Pops, which removes the entry; peekNext below reads the same entry without removing it.
        return new PurchaseState((PurchaseState) history.pop());
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        PurchaseState state = (PurchaseState) bundle.getSerializable(STATE_KEY);
        // Only the current state is restored; history is not saved in the bundle, so its contents
        // stay as they are.
        if (state != null) {
            currentState = state;
        }
    }

    @Override
    public PurchaseState peekNext() {
        return new PurchaseState((PurchaseState) history.peek());
    }

    @Override
    public void clear() {
        currentState = null;
    }

    @Override
    public boolean isEmpty() {
        // Returns true when the history holds no entries.
        return history.isEmpty();
    }

    @Override
    public void pause() {
        // Unlike clear, this also empties the history, so a later resume has no entry to return
        // to.
        currentState = null;
        history.clear();
    }

    @Override
    public void resume() {
        // The next enqueue takes its state from the history instead of the given action.
        clear();
        pendingReset = true;
    }
}
