package com.solsalor.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads, writes and closes streams.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Reads the stream to its end.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void writeBytes(byte[] data, OutputStream out) throws IOException {
        out.write(data);
        out.flush();
    }

    /**
     * Closes quietly; a null stream is ignored.
     */
    public static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }
}
