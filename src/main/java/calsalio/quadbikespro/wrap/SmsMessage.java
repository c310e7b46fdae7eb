package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An sms:// link followed on a wrapper page, sent on to the server as it stands.
 */
public class SmsMessage extends AbstractProgressTracker {
    public String value;

    public SmsMessage() {
    }

    @Override
    public Integer getId() {
        return Constants.SMS_MESSAGE_ID;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        value = in.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
