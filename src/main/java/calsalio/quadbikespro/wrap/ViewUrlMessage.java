package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A link followed on a wrapper page that the page's client does not handle itself: the view
 * container it was clicked in and its URL, sent on to the server.
 */
public class ViewUrlMessage extends AbstractProgressTracker {
    public Integer viewContainerId;
    public String url;

    public ViewUrlMessage() {
    }

    @Override
    public Integer getId() {
        return Constants.VIEW_URL_MESSAGE_ID;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        viewContainerId = Integer.valueOf(in.readInt());
        url = in.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(viewContainerId.intValue());
        out.writeUTF(url);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
