/*
 * Flow action that carries one ActionType and is bound in BillingContext under the cH id. On the
 * wire it is a single int: writeTo writes the enum's ordinal, and readFrom maps an int back
 * through ActionType.fromCode.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActionTypeMessage extends BaseAction {

    public ActionType actionType;

    @Override
    public Integer getId() {
        return bbef51df33b347129b7e5078d33680b3.cH;
    }

    @Override
    public void readFrom(final DataInputStream in) throws IOException {
        actionType = ActionType.fromCode(in.readInt());
    }

    @Override
    public void writeTo(final DataOutputStream out) throws IOException {
        // actionType must be set before writing, because a null field throws NullPointerException
        // here.
        out.writeInt(actionType.ordinal());
    }

    @Override
    public Version getHeader() {
        return a30361f0bd404ed982d02e063c567de7.X;
    }
}
