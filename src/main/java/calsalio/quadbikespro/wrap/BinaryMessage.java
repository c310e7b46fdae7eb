/*
 * A named byte payload that writes itself as a UTF name, an int length and the raw bytes, and
 * reads the same layout back. The public constructor rejects a blank name or empty data and trims
 * the name, while readFrom fills the public fields without those checks.
 */
package calsalio.quadbikespro.wrap;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class BinaryMessage extends com.solsalor.shared.flow.BaseAction {

    private static final int READ_CHUNK_SIZE = 8192;

    public String name;
    public byte[] data;


    public BinaryMessage() {
    }

    /**
     * A name of "  a " is stored as "a"; a name made only of spaces, or a null or empty array,
     * throws IllegalArgumentException.
     */
    public BinaryMessage(final String name, final byte[] data) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException();
        }

        if (data == null || data.length == 0) {
            throw new IllegalArgumentException();
        }

        this.name = name.trim();
        this.data = data;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bq;
    }

    @Override
    public com.solsalor.shared.Version getHeader() {
        return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.a;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        this.name = stream.readUTF();
        this.data = readBytes(stream, stream.readInt());
    }

    /**
     * Reads exactly length bytes in chunks of at most 8192, so a large declared length is not
     * allocated in full up front; for a length of 20000 the reads take up to 8192, 8192 and 3616
     * bytes. A negative length is rejected and a stream that ends early throws EOFException. A
     * length of 0 makes a zero-size chunk, skips the loop and returns an empty array.
     */
    private static byte[] readBytes(DataInputStream stream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("invalid data length: " + length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
        byte[] chunk = new byte[Math.min(length, READ_CHUNK_SIZE)];
        int remaining = length;
        while (remaining > 0) {
            int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeUTF(this.name);
        // The length prefix must come before the bytes so that readFrom knows how many to read.
        stream.writeInt(data.length);
        stream.write(data);
    }
}
