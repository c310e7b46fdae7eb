/*
 * Flow action with a fixed id and header that carries a message id and a View, written as an int
 * followed by the view's own encoding.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.ui.View;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ShowViewAction extends BaseAction {
    public Integer messageId;
    public View view;

    /**
     * Used before readFrom fills both fields.
     */
    public ShowViewAction(){}

    public ShowViewAction(Integer messageId, View view) {
        this.messageId = messageId;
        this.view = view;
    }

    @Override
    public final Integer getId() {
        return SharedConstants.SHOW_VIEW;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        // Reads in the same order writeTo writes: message id first, then the view.
        messageId = stream.readInt();
        // Each read replaces the view with a new View.
        view = new View();
        view.readFrom(stream);
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        // messageId is unboxed, so both it and view must be set before writing or a
        // NullPointerException follows.
        stream.writeInt(messageId);
        view.writeTo(stream);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }

}
