package calsalio.quadbikespro.wrap;

import java.io.Serializable;
import java.util.Set;

/**
 * One screen of the wrapper's screen history: the view transition that showed it. Two states are
 * equal when they show the same layout with the same views.
 */
public class PurchaseState implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ViewTransitionAction action;

    public PurchaseState(ViewTransitionAction action) {
        this.action = action;
    }

    public PurchaseState(PurchaseState state) {
        this.action = new ViewTransitionAction(state.action);
    }

    public ViewTransitionAction getAction() {
        return action;
    }

    /** The layout the screen was shown in. */
    public Integer getCount() {
        return action.getLayoutId();
    }

    /** The view container ids of the screen. */
    public Set keys() {
        return action.getViewIds().keySet();
    }

    /** The view shown in a container. */
    public Integer lookup(Integer containerId) {
        return (Integer) action.getViewIds().get(containerId);
    }

    /** A reload is shown again rather than kept in the history. */
    public boolean hasHighFlag() {
        return action.isReloadEnabled();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PurchaseState)) {
            return false;
        }
        PurchaseState state = (PurchaseState) other;
        return action.getLayoutId().equals(state.action.getLayoutId())
                && action.getViewIds().equals(state.action.getViewIds());
    }

    @Override
    public int hashCode() {
        return action.getLayoutId().hashCode() * 31 + action.getViewIds().hashCode();
    }
}
