/*
 * An action with no payload, identified by SharedIds.EMPTY_MESSAGE_2 under the V3_0_0 header.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class EmptyMessage2 extends BaseAction {

    @Override
    public Integer getId() {
        return SharedIds.EMPTY_MESSAGE_2;
    }

    /**
     * Both stream methods leave the stream untouched, so this message adds no bytes of its own.
     */
    @Override
    public void readFrom(DataInputStream dataInputStream) {
        // nothing to read
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) {
        // nothing to write
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
