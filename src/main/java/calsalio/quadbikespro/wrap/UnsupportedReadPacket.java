package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;

/**
 * The fixed IntLongPair.EMPTY: a default that is never read from a stream.
 */
final class UnsupportedReadPacket extends IntLongPair {
    UnsupportedReadPacket(Integer code, Long timestamp) {
        super(code, timestamp);
    }

    @Override
    public void readFrom(DataInputStream in) {
        throw new UnsupportedOperationException();
    }
}
