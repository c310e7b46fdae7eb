/*
 * Action with a fixed id and header whose stream body is empty: readFrom consumes no bytes and
 * writeTo writes none, so only its type identifies it.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NoopPayload extends BaseAction {

    @Override
    public final Integer getId() {
        return ConfigKeys.NOOP_PAYLOAD_ID;
    }

    @Override
    public void readFrom(DataInputStream dis) {
    }

    @Override
    public void writeTo(DataOutputStream dos) {
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
