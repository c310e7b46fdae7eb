package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

public class ProgressRecord extends AbstractProgressTracker implements ConfigLoadable {
    public int slotIndex;
    public String name;
    public int flags;
    public String label;
    public int score;

    public ProgressRecord() { }

    public ProgressRecord(Map configuration) { }

    @Override
    public Integer getId() {
        return SharedKeys.PROGRESS_RECORD;
    }

    @Override
    public void loadFromConfig(RecordStore store) {
        // A slot index of zero or less counts as unset, so the fallback key is read instead.
        this.slotIndex = store.getFirstQueue(SharedKeys.SLOT_INDEX).getValue();
        if (this.slotIndex <= 0) {
            this.slotIndex = store.put(SharedKeys.SLOT_INDEX_FALLBACK, TypedId.INVALID).getValue();
        }
        this.name = store.getLog(SharedKeys.NAME).getText();
    }

    /**
     * Fields must be read in the same order and with the same types that writeTo writes them.
     */
    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        this.slotIndex = stream.readInt();
        this.name = stream.readUTF();
        this.flags = stream.readInt();
        this.label = stream.readUTF();
        this.score = stream.readInt();
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(this.slotIndex);
        // writeUTF rejects null, so name must be set before writing; loadFromConfig
        // never sets label, so a null label is written as an empty string.
        stream.writeUTF(this.name);
        stream.writeInt(this.flags);
        stream.writeUTF(StringUtil.coerceToEmptyIfNull(this.label));
        stream.writeInt(this.score);
    }

    @Override
    public Version getHeader() {
        // The header version belongs with this field layout; change them together.
        return Version.V3_4_5;
    }

}
