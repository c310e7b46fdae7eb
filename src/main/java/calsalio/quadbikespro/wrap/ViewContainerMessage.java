/*
 * Writes the container id as an int followed by the URL as UTF and reads them back in that order,
 * with its id and header taken from shared constants.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Message carrying a view container id and a URL.
 *
 */
public class ViewContainerMessage extends com.solsalor.shared.flow.BaseAction {

    public Integer viewContainerId;

    public String url;

    public ViewContainerMessage() {
    }

    /**
     * Expects "viewContainerId" as decimal text, so "12" becomes 12; a missing key passes null to
     * Integer.valueOf and throws NumberFormatException, and a non-String value fails the cast.
     */
    public ViewContainerMessage(final Map parameters) {
        this.viewContainerId = Integer.valueOf((String) parameters.get("viewContainerId"));
        this.url = (String) parameters.get("url");
    }

    public ViewContainerMessage(final Integer viewContainerId, final String url) {
        this.viewContainerId = viewContainerId;
        this.url = url;
    }

    @Override
    public final Integer getId() {
        return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aV;
    }

    @Override
    public com.solsalor.shared.Version getHeader() {
        return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.a;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        this.viewContainerId = stream.readInt();
        this.url = stream.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        // Unboxing a null viewContainerId throws NullPointerException and writeUTF rejects a null
        // url, so both fields must be set before writing.
        stream.writeInt(this.viewContainerId);
        stream.writeUTF(this.url);
    }

}
