package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The server's no-payload request to clear the queued purchase screens (CacheFlushListProvider).
 */
public class CacheFlushList extends BaseAction {

    @Override
    public Integer getId() {
        return Constants.TYPE_CACHE_FLUSH_LIST;
    }

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
    public void writeTo(DataOutputStream out) {
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
