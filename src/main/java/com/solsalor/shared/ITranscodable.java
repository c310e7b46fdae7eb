package com.solsalor.shared;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that writes its own fields to a binary stream and reads them back in the same order.
 * The id that frames it on the wire is written by the caller (HttpActionClient, MessageSerializer).
 */
public interface ITranscodable {
    void readFrom(DataInputStream in) throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException;

    void writeTo(DataOutputStream out) throws IOException;
}
