package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.bcaa30581df64aa3a814f6489d583b11;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActionTypeMessage extends bcaa30581df64aa3a814f6489d583b11 {

    public ActionType actionType;

    @Override
    public Integer a() {
        return bbef51df33b347129b7e5078d33680b3.cH;
    }

    @Override
    public void a(final DataInputStream in) throws IOException {
        // Reads a code that is decoded by fromCode, while write sends the enum ordinal; both must
        // map to the same numbers.
        actionType = ActionType.fromCode(in.readInt());
    }

    @Override
    public void a(final DataOutputStream out) throws IOException {
        // The ordinal changes if ActionType constants are reordered, and a null actionType throws.
        out.writeInt(actionType.ordinal());
    }

    @Override
    public a30361f0bd404ed982d02e063c567de7 b() {
        return a30361f0bd404ed982d02e063c567de7.X;
    }
}
