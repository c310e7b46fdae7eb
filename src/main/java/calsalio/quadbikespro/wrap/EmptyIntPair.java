package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;

/**
 * The fixed IntPair.EMPTY: a default that is never read from a stream.
 */
final class EmptyIntPair extends IntPair {
    EmptyIntPair(Integer first, Integer second) {
        super(first, second);
    }

    @Override
    public void readFrom(DataInputStream in) {
        throw new UnsupportedOperationException();
    }
}
