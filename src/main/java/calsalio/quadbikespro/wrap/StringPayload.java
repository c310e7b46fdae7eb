package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A text command from a page (the part of an ogp:// link after the scheme), such as "back" or
 * "home"; NavigationCommandHandler acts on it.
 */
public class StringPayload extends BaseAction {
    public String text;

    public StringPayload() {
    }

    public StringPayload(String text) {
        this.text = text;
    }

    @Override
    public Integer getId() {
        return Constants.TYPE_STRING_PAYLOAD;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        text = in.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(text);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
