/*
 * Carries a user id, a version number, a token and a status as a BaseAction with id
 * Keys.SESSION_INFO and header Version.V3_4_0.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SessionInfo extends BaseAction {

    public String userId;
    public Integer version;
    public String token;
    public String status = "unknown";

    public SessionInfo() {
    }

    /**
     * Copies consumerId, channelId, purchaseToken and sdk from the purchase action into userId,
     * version, token and status.
     */
    public SessionInfo(ConsumePurchaseAction action) {
        this.userId = action.consumerId;
        this.version = action.channelId;
        this.token = action.purchaseToken;
        this.status = action.sdk;
    }

    @Override
    public Integer getId() {
        return Keys.SESSION_INFO;
    }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        // The field order must match writeTo exactly: UTF, int, UTF, UTF.
        userId = dis.readUTF();
        version = Integer.valueOf(dis.readInt());
        token = dis.readUTF();
        status = dis.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        // Every field must be non-null here, since writeUTF(null) and version.intValue() both
        // throw NullPointerException.
        dos.writeUTF(userId);
        dos.writeInt(version.intValue());
        dos.writeUTF(token);
        dos.writeUTF(status);
    }

    @Override
    public Version getHeader() {
        return Version.V3_4_0;
    }

}
