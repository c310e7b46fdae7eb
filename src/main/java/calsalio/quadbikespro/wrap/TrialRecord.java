/*
 * Serializable record of a label and a count, filled either from a record store by loadFromConfig
 * or from a stream by readFrom. It also carries a session status that starts at NetworkType.OFF
 * and changes only through setSession.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Marker;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class TrialRecord extends AbstractProgressTracker implements SessionAware, ConfigLoadable, Marker {
    public String label;
    public int count;
    private NetworkType status = NetworkType.OFF;

    public TrialRecord() {}

    /**
     * The map is ignored; label, count and status keep their defaults of null, 0 and OFF.
     */
    public TrialRecord(Map map) {
    }

    @Override
    public Integer getId() {
        return ConfigKeys.TRIAL_RECORD_ID;
    }

    @Override
    public void loadFromConfig(RecordStore propertyStore) {
        // count comes from the store's first-queue entry and label from its log entry for the
        // matching keys.
        this.count = propertyStore.getFirstQueue(ConfigKeys.COUNT).getValue();
        this.label = propertyStore.getLog(ConfigKeys.LABEL).getText();
    }

    @Override
    public void setSession(NetworkType status) {
        this.status = status;
    }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        // Field order must match writeTo: label first, then count.
        this.label = dis.readUTF();
        this.count = dis.readInt();
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        // writeUTF throws NullPointerException while label is still null, as it is after either
        // constructor.
        dos.writeUTF(this.label);
        dos.writeInt(this.count);
    }

    @Override
    public Version getHeader() {
        return Version.V3_3_3;
    }

    @Override
    public NetworkType getSession() {
        return this.status;
    }
}
