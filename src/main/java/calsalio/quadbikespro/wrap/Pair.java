package calsalio.quadbikespro.wrap;

/**
 * Two values, such as a state and the state it moves to.
 */
public class Pair {
    public final Object state1;
    public final Object state2;

    public Pair(Object state1, Object state2) {
        this.state1 = state1;
        this.state2 = state2;
    }

    public static Pair of(Object state1, Object state2) {
        return new Pair(state1, state2);
    }
}
