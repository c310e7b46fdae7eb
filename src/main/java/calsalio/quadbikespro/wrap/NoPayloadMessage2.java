package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Message that does not carry any data.
 */
public class NoPayloadMessage2 extends com.solsalor.shared.flow.bcaa30581df64aa3a814f6489d583b11 {
    @Override
    public com.solsalor.shared.a30361f0bd404ed982d02e063c567de7 b() {
        return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.Q;
    }

    @Override
    public Integer a() {
        return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.cx;
    }

    @Override
    public void a(DataInputStream inStream) {
        // message has no payload
    }

    @Override
    public void a(DataOutputStream outStream) {
        // message has no payload
    }
}
