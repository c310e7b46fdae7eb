package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;

/**
 * The server's no-payload request to clear the queued purchase screens (CacheFlushListProvider).
 */
public class CacheFlushList extends EmptyMessage {

    @Override
    public Integer getId() {
        return Constants.TYPE_CACHE_FLUSH_LIST;
    }
}
