package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire layout: an int count followed by the values map. readFields and writeFields must keep this
 * order.
 */
public class ResultMessage extends BaseAction {

    /**
     * Final, so readFields fills the same map in place rather than replacing it.
     */
    public final TranscodableHashMap values = new TranscodableHashMap();

    public int count;

    public ResultMessage() {

    }

    public ResultMessage(int count) {
        this.count = count;
    }

    @Override
    public Integer getId() {
        return SharedIds.RESULT_MESSAGE;
    }

    @Override
    public void readFields(DataInputStream dataInputStream) throws IOException {
        count = dataInputStream.readInt();
        values.readFields(dataInputStream);
    }

    @Override
    public void writeFields(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(count);
        values.writeFields(dataOutputStream);
    }

    @Override
    public Version getHeader() {
        // The header version declared for this message format.
        return Version.V3_4_78;
    }
}
