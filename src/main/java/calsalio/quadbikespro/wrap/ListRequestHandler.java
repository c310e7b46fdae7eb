package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;

import java.util.List;

/**
 * Sends a ListPayload to the server as the other requests bound in Flow go (filled from the
 * session and the settings first); the replies are posted in turn.
 */
public class ListRequestHandler extends PurchaseQueryCommand {

    @Override
    public List queryAll(Envelope envelope) throws ServiceException {
        return queryPurchases((ListPayload) envelope);
    }
}
