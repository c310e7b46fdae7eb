package calsalio.quadbikespro.wrap;

import com.solsalor.shared.DataQuery;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.ResponseListener;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ServiceHost;

import java.util.Iterator;
import java.util.List;

/**
 * The event bus of the client context. A posted message first goes to the host's sinks, which
 * hand it the session, context and device details it needs. A handler bound to its id then
 * answers it here; without one it is sent to the service. The envelopes that a handler returns,
 * and the replies of the service, are posted in turn.
 */
public class ClientActionDispatcher implements ResponseListener {
    private final AppModule context;
    private final ServiceHost host;

    public ClientActionDispatcher(AppModule context, ServiceHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public void post(Envelope message) throws ServiceException {
        host.dispatch(message);
        DataQuery handler = host.getQueryById(message.getId());
        List results = handler != null ? handler.queryAll(message)
                : context.getCache().load((Flaggable) message);
        if (results != null) {
            for (Iterator it = results.iterator(); it.hasNext();) {
                post((Envelope) it.next());
            }
        }
    }
}
