package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Message that does not carry any data.
 */
public class NoPayloadMessage2 extends com.solsalor.shared.flow.BaseAction {
    @Override
    public com.solsalor.shared.Version getHeader() {
        return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.Q;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.cx;
    }

    @Override
    public void readFrom(DataInputStream inStream) {
        // message has no payload
    }

    @Override
    public void writeTo(DataOutputStream outStream) {
        // message has no payload
    }
}
