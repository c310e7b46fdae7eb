package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.SdkException;

import java.util.List;
import java.util.Map;

public abstract class BaseDataQuery implements SdkEventListener, com.solsalor.shared.DataQuery {
    protected ActivityProvider responseHandler;

    @Override
    public abstract List queryAll(Envelope envelope) throws SdkException;

    @Override
    public List queryWithParams(Map map, Envelope envelope) throws SdkException {
        return queryAll(envelope);
    }

    @Override
    public void onEvent(ActivityProvider responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void execute(String value) {
        throw new UnsupportedOperationException();
    }
}
