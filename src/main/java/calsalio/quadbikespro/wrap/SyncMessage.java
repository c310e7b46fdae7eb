package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Asks the server to sync when OpenViewResultAction has no stored screen to open; no payload.
 */
public class SyncMessage extends AbstractProgressTracker {

    @Override
    public Integer getId() {
        return Constants.SYNC_MESSAGE_ID;
    }

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
    public void writeTo(DataOutputStream out) {
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
