/*
 * Base for data queries whose parameterised form ignores its parameters and runs the plain query;
 * it also keeps the handler delivered by onEvent for subclasses to use.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;

import java.util.List;
import java.util.Map;

public abstract class BaseDataQuery implements SdkEventListener, com.solsalor.shared.DataQuery {
    protected AppModule responseHandler;

    @Override
    public abstract List queryAll(Envelope envelope) throws ServiceException;

    @Override
    public List queryWithParams(Map map, Envelope envelope) throws ServiceException {
        return queryAll(envelope);
    }

    @Override
    public void onEvent(AppModule responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void execute(String value) {
        // Calls with a plain string are rejected unless a subclass overrides this.
        throw new UnsupportedOperationException();
    }
}
