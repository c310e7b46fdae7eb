/*
 * An action whose whole payload is one ViewTransitionAction, read and written by delegating to
 * that object's own stream methods.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InfoMessage extends BaseAction {

    private ViewTransitionAction info;

    public InfoMessage() {

    }

    public InfoMessage(ViewTransitionAction info) {
        this.info = info;
    }

    @Override
    public Integer getId() {
        return SharedIds.INFO_MESSAGE;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // A fresh instance replaces any earlier info before reading.
        info = new ViewTransitionAction();
        info.readFrom(dataInputStream);
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // Requires info to be set, by the constructor or an earlier readFrom; the no-arg
        // constructor leaves it null.
        info.writeTo(dataOutputStream);
    }

    @Override
    public Version getHeader() {
        return Version.V3_2_0;
    }

    public ViewTransitionAction getInfo() {
        return info;
    }
}
