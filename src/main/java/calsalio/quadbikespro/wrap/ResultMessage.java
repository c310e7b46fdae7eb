package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire layout: an int count followed by the values map. readFrom and writeTo must keep this
 * order.
 */
public class ResultMessage extends BaseAction {

    /**
     * Final, so readFrom fills the same map in place rather than replacing it.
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
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        count = dataInputStream.readInt();
        values.readFrom(dataInputStream);
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(count);
        values.writeTo(dataOutputStream);
    }

    @Override
    public Version getHeader() {
        // The header version declared for this message format.
        return Version.V3_4_78;
    }
}
