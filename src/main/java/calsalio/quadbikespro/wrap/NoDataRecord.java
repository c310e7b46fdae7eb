/*
 * Empty record that reads and writes no fields; only its NO_DATA_RECORD id and its V3_4_0 header
 * set it apart.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

public class NoDataRecord extends BaseAction {
    @Override
    public Integer getId() {
        return SharedKeys.NO_DATA_RECORD;
    }

    @Override
    public void readFrom(DataInputStream stream) { }

    @Override
    public void writeTo(DataOutputStream stream) { }

    @Override
    public Version getHeader() {
        return Version.V3_4_0;
    }

}
