/*
 * Carries one string as a flow action, stored as a single modified UTF-8 field. writeTo throws
 * NullPointerException for a null value and UTFDataFormatException when the encoding exceeds 65535
 * bytes.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StringPayload2 extends BaseAction {
    public String value;

    @Override
    public Integer getId() {
        return com.solsalor.shared.Identifiers.STRING_PAYLOAD2;
    }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        value = dis.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeUTF(value);
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
